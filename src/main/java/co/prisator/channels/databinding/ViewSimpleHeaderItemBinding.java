/*
 * Abstract binding for the simple header layout, exposing its one TextView as a final field. bind
 * expects a root view inflated from view_simple_header_item and returns the concrete binding for
 * that layout id, cast to this type.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

public abstract class ViewSimpleHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  public ViewSimpleHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ViewSimpleHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSimpleHeaderItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Relies on the ViewDataBinding lookup for this layout id to produce the matching subclass.
    return (ViewSimpleHeaderItemBinding) bind(bindingComponent, view, R.layout.view_simple_header_item);
  }
}
