/*
 * Binds five placeholder views on a ConstraintLayout root and exposes them as final fields. bind
 * looks each one up in alphabetical order of its name and builds the object only when all five
 * exist; otherwise it throws with the first missing id. Both LoadingPostBackgroundBinding and
 * LoadingWelcomeFragmentBackgroundBinding call it for an included child.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingMembersListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View circleFive;

  @NonNull
  public final View circleFour;

  @NonNull
  public final View circleOne;

  @NonNull
  public final View circleThree;

  @NonNull
  public final View circleTwo;

  /**
   * All five parameters are plain Views in alphabetical order (Five, Four, One, Three, Two), so a
   * mixed-up argument still compiles and silently swaps placeholders.
   */
  public LoadingMembersListBinding(@NonNull ConstraintLayout rootView, @NonNull View circleFive,
      @NonNull View circleFour, @NonNull View circleOne, @NonNull View circleThree,
      @NonNull View circleTwo) {
    this.rootView = rootView;
    this.circleFive = circleFive;
    this.circleFour = circleFour;
    this.circleOne = circleOne;
    this.circleThree = circleThree;
    this.circleTwo = circleTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingMembersListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // For instance, if circleOne and circleTwo are both absent, Five and Four pass and circleOne
    // is reported; circleTwo is never checked.
    missingId: {
      id = R.id.circleFive;
      View circleFive = ViewBindings.findChildViewById(rootView, id);
      if (circleFive == null) {
        break missingId;
      }

      id = R.id.circleFour;
      View circleFour = ViewBindings.findChildViewById(rootView, id);
      if (circleFour == null) {
        break missingId;
      }

      id = R.id.circleOne;
      View circleOne = ViewBindings.findChildViewById(rootView, id);
      if (circleOne == null) {
        break missingId;
      }

      id = R.id.circleThree;
      View circleThree = ViewBindings.findChildViewById(rootView, id);
      if (circleThree == null) {
        break missingId;
      }

      id = R.id.circleTwo;
      View circleTwo = ViewBindings.findChildViewById(rootView, id);
      if (circleTwo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException after
      // all five lookups succeed.
      return new LoadingMembersListBinding((ConstraintLayout) rootView, circleFive, circleFour,
          circleOne, circleThree, circleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
