/*
 * Abstract binding for the settings row layout, holding an arrow ImageButton, an ImageView, a
 * title TextView and a ToggleButton as final fields. bind resolves a root view from
 * view_settings_item to the concrete binding registered for that layout id and casts it to this
 * type.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;

public abstract class ViewSettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton arrowIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToggleButton toggle;

  /**
   * Parameters come in alphabetical order of field name, not in id-table order, and the subclass
   * supplies each one from its matching array slot.
   */
  public ViewSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton arrowIcon, ImageView image, TextView title, ToggleButton toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.image = image;
    this.title = title;
    this.toggle = toggle;
  }

  @NonNull
  public static ViewSettingsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSettingsItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewSettingsItemBinding) bind(bindingComponent, view, R.layout.view_settings_item);
  }
}
