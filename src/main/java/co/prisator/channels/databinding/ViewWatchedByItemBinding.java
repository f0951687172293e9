/*
 * Holds typed references to the views of a watched-by list row: a ProfileImageView, title,
 * subtitle and aux texts, the ConstraintLayout root and a Barrier inside it. The static bind
 * methods attach this type to an already inflated view of the row's layout through the data
 * binding machinery. Callers then read the public fields directly.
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

public abstract class ViewWatchedByItemBinding extends ViewDataBinding {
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

   public ViewWatchedByItemBinding(Object component, View root, int localFieldCount, Barrier horizontalBarrier, TextView viewAuxTextView, ProfileImageView viewProfilePhotoImageView, ConstraintLayout viewRoot, TextView viewSubtitleTextView, TextView viewTitleTextView) {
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
   public static ViewWatchedByItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The inherited bind returns the general binding type, so the result is cast to this row's
      // type; the component is passed through as given.
      return (ViewWatchedByItemBinding)bind(component, view, 2131558747);
   }

   @NonNull
   public static ViewWatchedByItemBinding bind(@NonNull View view) {
      // The default component is null unless the app set one, and it is handed on unchanged.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }
}
