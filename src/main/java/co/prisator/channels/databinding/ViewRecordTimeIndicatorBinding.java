/*
 * Wraps a recording-time indicator layout in typed references to its ConstraintLayout root, an
 * indicator image and a length text. bind looks up the image and then the text, and throws a
 * NullPointerException naming the first one missing, so it only returns a binding with both
 * children present.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRecordTimeIndicatorBinding implements ViewBinding {
   @NonNull
   public final ImageView recordIndicator;
   @NonNull
   public final TextView recorderLengthText;
   @NonNull
   public final ConstraintLayout rootView;

   public ViewRecordTimeIndicatorBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView recordIndicator, @NonNull TextView recorderLengthText
   ) {
      this.rootView = rootView;
      this.recordIndicator = recordIndicator;
      this.recorderLengthText = recorderLengthText;
   }

   @NonNull
   public static ViewRecordTimeIndicatorBinding bind(@NonNull View view) {
      // Tracks the id of the view being looked up, for the error message
      int missingId = 2131362950;
      // The image is looked up first; if it is missing, the text is never searched and missingId
      // still names the image.
      ImageView indicator = (ImageView)ViewBindings.findChildViewById(view, 2131362950);
      if (indicator != null) {
         missingId = 2131362972;
         TextView lengthText = (TextView)ViewBindings.findChildViewById(view, 2131362972);
         if (lengthText != null) {
            // The root cast happens only after both lookups succeed, so a wrong root type surfaces
            // as ClassCastException here.
            return new ViewRecordTimeIndicatorBinding((ConstraintLayout)view, indicator, lengthText);
         }
      }

      // Reached only after a failed lookup; missingId names the view that was not found.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
