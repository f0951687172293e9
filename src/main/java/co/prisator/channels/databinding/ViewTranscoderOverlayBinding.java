/*
 * Binds an overlay layout with a ConstraintLayout root, a status text and a progress bar, using
 * plain view binding with no data binding state. inflate creates the layout from its resource,
 * adds it to the parent only on request, then bind looks up each required child by ID and wraps
 * them. If a child is missing, bind throws an exception that names it.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTranscoderOverlayBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView transcoderOverlayText;
   @NonNull
   public final ProgressBar videoTranscodeProgress;

   public ViewTranscoderOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView transcoderOverlayText, @NonNull ProgressBar videoTranscodeProgress) {
      this.rootView = rootView;
      this.transcoderOverlayText = transcoderOverlayText;
      this.videoTranscodeProgress = videoTranscodeProgress;
   }

   @NonNull
   public static ViewTranscoderOverlayBinding bind(@NonNull View view) {
      // id is set before each lookup, so when a lookup returns null the error below names that
      // child; with the text found but the progress bar missing, it names the progress bar's ID.
      int id = 2131363248;
      TextView transcoderOverlayText = (TextView)ViewBindings.findChildViewById(view, 2131363248);
      if(transcoderOverlayText != null) {
         id = 2131363308;
         ProgressBar videoTranscodeProgress = (ProgressBar)ViewBindings.findChildViewById(view, 2131363308);
         if(videoTranscodeProgress != null) {
            return new ViewTranscoderOverlayBinding((ConstraintLayout)view, transcoderOverlayText, videoTranscodeProgress);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static ViewTranscoderOverlayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
      // Inflating unattached returns the layout root itself rather than the parent, which bind
      // needs to cast to ConstraintLayout.
      View view = inflater.inflate(2131558744, parent, false);
      if(attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
