/*
 * Holds typed references to the views of a user list row: a ProfileImageView, title, subtitle and
 * aux texts, the ConstraintLayout root and a Barrier inside it. The static bind methods attach
 * this type to an already inflated view of the row's layout through the data binding machinery.
 * Callers read the public fields directly, and this type keeps no data variables.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.ui.profileImage.ProfileImageView;

public abstract class ViewUserListItemBinding extends ViewDataBinding {
   @NonNull
   public final Barrier horizontalBarrier;
   @NonNull
   public final TextView viewAuxTextView;
   @NonNull
   public final ProfileImageView viewProfilePhotoImageView;
   @NonNull
   public final ConstraintLayout viewRoot;
   @NonNull
   public final TextView viewSubtitleTextView;
   @NonNull
   public final TextView viewTitleTextView;

   public ViewUserListItemBinding(Object component, View root, int localFieldCount, Barrier horizontalBarrier, TextView viewAuxTextView, ProfileImageView viewProfilePhotoImageView, ConstraintLayout viewRoot, TextView viewSubtitleTextView, TextView viewTitleTextView) {
      super(component, root, localFieldCount);
      this.horizontalBarrier = horizontalBarrier;
      this.viewAuxTextView = viewAuxTextView;
      this.viewProfilePhotoImageView = viewProfilePhotoImageView;
      this.viewRoot = viewRoot;
      this.viewSubtitleTextView = viewSubtitleTextView;
      this.viewTitleTextView = viewTitleTextView;
   }

   @NonNull
   @Deprecated
   public static ViewUserListItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The inherited bind yields the general binding type, so it is cast here; the one-argument
      // bind below supplies the default component instead of an explicit one.
      return (ViewUserListItemBinding)bind(component, view, 2131558745);
   }

   @NonNull
   public static ViewUserListItemBinding bind(@NonNull View view) {
      // The default component is null unless the app set one.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }
}
