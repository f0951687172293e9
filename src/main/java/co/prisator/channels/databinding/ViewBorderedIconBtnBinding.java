/*
 * Binds a button layout by looking up its four required children under a ConstraintLayout root.
 * bind checks the children in a fixed order and stops at the first one that is missing. It reports
 * that child's resource name in a NullPointerException, so no binding is ever built with a null
 * field. Only bind is offered here; this class has no inflate method.
 */
package co.prisator.channels.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.prisator.channels.R;

public final class ViewBorderedIconBtnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View buttonBackground;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final Guideline guidelineVertical;

  public ViewBorderedIconBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonBackground, @NonNull ImageView buttonIcon, @NonNull TextView buttonText,
      @NonNull Guideline guidelineVertical) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.guidelineVertical = guidelineVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The rootView must be a ConstraintLayout; bind casts it only after all four children have been
   * found.
   */
  @NonNull
  public static ViewBorderedIconBtnBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    // Each lookup sets id before searching, so whenever a break happens, id still names the child
    // that was not found.
    missingId: {
      id = R.id.button_background;
      View buttonBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      // Reaching this line means that all four lookups succeeded, which upholds the @NonNull
      // contract on every field.
      return new ViewBorderedIconBtnBinding((ConstraintLayout) rootView, buttonBackground,
          buttonIcon, buttonText, guidelineVertical);
    }
    // If, say, button_icon is missing, the message ends with that ID's full resource name, which
    // makes it easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
