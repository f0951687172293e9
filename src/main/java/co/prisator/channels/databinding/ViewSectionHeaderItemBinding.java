/*
 * Abstract binding for the section header layout with an action icon button, an action text view
 * and a title text view. Besides bind for an existing view, it offers inflate, which builds the
 * layout from view_section_header_item under an optional parent and returns the binding for it.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

public abstract class ViewSectionHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton actionIconView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final TextView titleTextView;

  public ViewSectionHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton actionIconView, TextView actionTextView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIconView = actionIconView;
    this.actionTextView = actionTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ViewSectionHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSectionHeaderItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewSectionHeaderItemBinding) bind(bindingComponent, view, R.layout.view_section_header_item);
  }

  @NonNull
  public static ViewSectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; when root is null, nothing
    // is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSectionHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the binding registered for this layout id being a
    // ViewSectionHeaderItemBinding.
    return (ViewSectionHeaderItemBinding)inflateInternal(inflater, R.layout.view_section_header_item, root, attachToRoot, bindingComponent);
  }
}
