/*
 * Abstract data-binding base for the member item layout, exposing only its ProfileImageView. Both
 * static bind methods delegate to the library's bind with this layout's id and cast the result to
 * this type.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.R;
import co.prisator.channels.ui.profileImage.ProfileImageView;

public abstract class ViewMemberItemBinding extends ViewDataBinding {
  @NonNull
  public final ProfileImageView profileImageView;

  public ViewMemberItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileImageView profileImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImageView = profileImageView;
  }

  @NonNull
  public static ViewMemberItemBinding bind(@NonNull View view) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMemberItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view. The result is then cast
    // to this abstract type.
    return (ViewMemberItemBinding)bind(component, view, R.layout.view_member_item);
  }
}
