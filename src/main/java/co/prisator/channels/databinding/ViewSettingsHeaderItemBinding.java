/*
 * Abstract binding for the settings header layout, exposing a back button, a
 * BlurredBackgroundView, an edit-profile button, a ProfileImageView, a FrameLayout and a name text
 * view. bind takes a root view inflated from view_settings_header_item and returns the concrete
 * binding found for that layout id, cast to this type.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.BlurredBackgroundView;
import co.prisator.channels.ui.profileImage.ProfileImageView;

public abstract class ViewSettingsHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final BlurredBackgroundView background;

  @NonNull
  public final Button editProfileBtn;

  @NonNull
  public final ProfileImageView image;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TextView name;

  /**
   * Two of the fields are app-specific view classes, so the layout must declare those exact types
   * for the subclass casts to succeed.
   */
  public ViewSettingsHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, BlurredBackgroundView background,
      Button editProfileBtn, ProfileImageView image, FrameLayout imageLayout, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.background = background;
    this.editProfileBtn = editProfileBtn;
    this.image = image;
    this.imageLayout = imageLayout;
    this.name = name;
  }

  @NonNull
  public static ViewSettingsHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSettingsHeaderItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ViewSettingsHeaderItemBinding) bind(bindingComponent, view, R.layout.view_settings_header_item);
  }
}
