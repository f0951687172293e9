/*
 * Defines the abstract data-binding holder for a header row with left and right TextViews. The
 * constructor stores the views a subclass supplies. The bind methods resolve an existing view for
 * the view_header_item layout, using either the default component or a given one.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView rightTextView;

  /**
   * The left view is passed before the right one, and the subclass must keep that order.
   */
  public ViewHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftTextView, TextView rightTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftTextView = leftTextView;
    this.rightTextView = rightTextView;
  }

  /**
   * Delegates with the process-wide default component.
   */
  public static ViewHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view_header_item resolves to a subclass of this type.
   */
  @Deprecated
  public static ViewHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewHeaderItemBinding)bind(component, view, co.prisator.channels.R.layout.view_header_item);
  }
}
