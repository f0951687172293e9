/*
 * Declares the abstract data-binding holder for a post viewer row showing a profile image and an
 * emoji text. The static bind overloads pass the view and this layout's id to ViewDataBinding.bind
 * and cast the result, the one-argument form supplying the default component.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import co.prisator.channels.ui.profileImage.ProfileImageView;

public abstract class ViewPostViewerItemBinding extends ViewDataBinding {
  public final ProfileImageView profileImageView;

  public final TextView viewerEmoji;

  /**
   * localFieldCount is passed to ViewDataBinding; the subclass uses 0.
   */
  public ViewPostViewerItemBinding(Object bindingComponent, View root, int localFieldCount, ProfileImageView profileImageView, TextView viewerEmoji) {
    super(bindingComponent, root, localFieldCount);
    this.profileImageView = profileImageView;
    this.viewerEmoji = viewerEmoji;
  }

  @Deprecated
  public static ViewPostViewerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the returned binding belongs to this layout id.
    return (ViewPostViewerItemBinding)ViewDataBinding.bind(component, view, 2131558731);
  }

  public static ViewPostViewerItemBinding bind(@NonNull View view) {
    // Delegates using the component from DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
