/*
 * Wraps an inflated playback-speed stepper layout in typed references to its MotionLayout root and
 * four child controls. inflate builds the view tree without attaching it, adds it to the parent
 * only when asked, then hands the root to bind. bind casts the root to MotionLayout and looks up
 * the children one by one in a fixed order, stopping at the first that is missing. If any is
 * missing it throws a NullPointerException naming that resource, so bind only returns a binding
 * whose child fields are all non-null.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPlaybackSpeedControlBinding implements ViewBinding {
   @NonNull
   public final MotionLayout playbackSpeedControlMotion;
   @NonNull
   public final ImageView playbackSpeedStepperBackground;
   @NonNull
   public final Button playbackSpeedStepperCurrent;
   @NonNull
   public final ImageButton playbackSpeedStepperFaster;
   @NonNull
   public final ImageButton playbackSpeedStepperSlower;
   /**
    * Holds the same object as playbackSpeedControlMotion, because bind passes the root for both.
    */
   @NonNull
   public final MotionLayout rootView;

   public ViewPlaybackSpeedControlBinding(
      @NonNull MotionLayout rootView,
      @NonNull MotionLayout playbackSpeedControlMotion,
      @NonNull ImageView playbackSpeedStepperBackground,
      @NonNull Button playbackSpeedStepperCurrent,
      @NonNull ImageButton playbackSpeedStepperFaster,
      @NonNull ImageButton playbackSpeedStepperSlower
   ) {
      this.rootView = rootView;
      this.playbackSpeedControlMotion = playbackSpeedControlMotion;
      this.playbackSpeedStepperBackground = playbackSpeedStepperBackground;
      this.playbackSpeedStepperCurrent = playbackSpeedStepperCurrent;
      this.playbackSpeedStepperFaster = playbackSpeedStepperFaster;
      this.playbackSpeedStepperSlower = playbackSpeedStepperSlower;
   }

   @NonNull
   public static ViewPlaybackSpeedControlBinding bind(@NonNull View view) {
      // The cast runs before any lookup, so a root that is not a MotionLayout fails with
      // ClassCastException rather than the missing-view error.
      MotionLayout layout = (MotionLayout)view;
      // Tracks the id of the view being looked up, for the error message
      int missingId = 2131362842;
      ImageView background = (ImageView)ViewBindings.findChildViewById(view, 2131362842);
      if (background != null) {
         // missingId is updated before each lookup, so when the chain falls through it names the
         // first lookup that returned null; for example, if background and current are found but
         // faster is not, the message uses the third id.
         missingId = 2131362843;
         Button current = (Button)ViewBindings.findChildViewById(view, 2131362843);
         if (current != null) {
            missingId = 2131362844;
            ImageButton faster = (ImageButton)ViewBindings.findChildViewById(view, 2131362844);
            if (faster != null) {
               missingId = 2131362845;
               ImageButton slower = (ImageButton)ViewBindings.findChildViewById(view, 2131362845);
               if (slower != null) {
                  // layout is passed twice, once as rootView and once as
                  // playbackSpeedControlMotion.
                  return new ViewPlaybackSpeedControlBinding(layout, layout, background, current, faster, slower);
               }
            }
         }
      }

      // Reached only when a lookup failed; the id is turned into its resource name so the message
      // is readable.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewPlaybackSpeedControlBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
   ) {
      // attachToRoot is false so the inflater returns the inflated layout itself rather than
      // parent, which is the view bind needs.
      View view = inflater.inflate(2131558726, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true.
         parent.addView(view);
      }

      return bind(view);
   }

   @NonNull
   public MotionLayout getRoot() {
      return this.rootView;
   }
}
