/*
 * Binds a loading placeholder made of four plain views on a ConstraintLayout root. The class
 * offers only bind and getRoot, so the layout must be inflated elsewhere and its root passed in,
 * as LoadingWelcomeFragmentBackgroundBinding does for an included child. bind checks all four ids
 * before constructing.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingHorizontalPostListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields use the alphabetical order of their names, not on-screen order. So Four comes before
   * One, Three and Two, both here and in the constructor's parameters, which are all plain Views
   * and easy to swap unnoticed.
   */
  @NonNull
  public final View listItemImageFour;

  @NonNull
  public final View listItemImageOne;

  @NonNull
  public final View listItemImageThree;

  @NonNull
  public final View listItemImageTwo;

  public LoadingHorizontalPostListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View listItemImageFour, @NonNull View listItemImageOne,
      @NonNull View listItemImageThree, @NonNull View listItemImageTwo) {
    this.rootView = rootView;
    this.listItemImageFour = listItemImageFour;
    this.listItemImageOne = listItemImageOne;
    this.listItemImageThree = listItemImageThree;
    this.listItemImageTwo = listItemImageTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingHorizontalPostListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // All four checks have the same shape. If listItemImageThree alone is missing, Four and One
    // pass, id becomes R.id.listItemImageThree, and the error names that id.
    missingId: {
      id = R.id.listItemImageFour;
      View listItemImageFour = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageFour == null) {
        break missingId;
      }

      id = R.id.listItemImageOne;
      View listItemImageOne = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageOne == null) {
        break missingId;
      }

      id = R.id.listItemImageThree;
      View listItemImageThree = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageThree == null) {
        break missingId;
      }

      id = R.id.listItemImageTwo;
      View listItemImageTwo = ViewBindings.findChildViewById(rootView, id);
      if (listItemImageTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new LoadingHorizontalPostListBinding((ConstraintLayout) rootView, listItemImageFour,
          listItemImageOne, listItemImageThree, listItemImageTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
