/*
 * Binds a list loading layout of twelve plain placeholder views on a ConstraintLayout root, in
 * four groups of three. bind runs one lookup per view, with no nested bindings, and stops at the
 * first absent id to throw. Otherwise it passes all twelve views to the constructor. The class
 * offers only bind and getRoot, so the caller must supply an already inflated root.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingPostListBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Every placeholder field is a plain View, so a view of any class carrying the matching id
   * satisfies bind.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View listItemImageOne;

  @NonNull
  public final View listItemImageThree;

  @NonNull
  public final View listItemImageTwo;

  @NonNull
  public final View textPlaceholderOne;

  @NonNull
  public final View textPlaceholderThree;

  @NonNull
  public final View textPlaceholderTwo;

  @NonNull
  public final View textSubPlaceholderOne;

  @NonNull
  public final View textSubPlaceholderThree;

  @NonNull
  public final View textSubPlaceholderTwo;

  /**
   * The twelve View parameters follow alphabetical name order, with One, Three and Two inside each
   * group, so the compiler can't catch a swapped argument. Passing them in layout order would, for
   * example, mix up dividerThree and dividerTwo.
   */
  public LoadingPostListBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull View listItemImageOne, @NonNull View listItemImageThree,
      @NonNull View listItemImageTwo, @NonNull View textPlaceholderOne,
      @NonNull View textPlaceholderThree, @NonNull View textPlaceholderTwo,
      @NonNull View textSubPlaceholderOne, @NonNull View textSubPlaceholderThree,
      @NonNull View textSubPlaceholderTwo) {
    this.rootView = rootView;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.listItemImageOne = listItemImageOne;
    this.listItemImageThree = listItemImageThree;
    this.listItemImageTwo = listItemImageTwo;
    this.textPlaceholderOne = textPlaceholderOne;
    this.textPlaceholderThree = textPlaceholderThree;
    this.textPlaceholderTwo = textPlaceholderTwo;
    this.textSubPlaceholderOne = textSubPlaceholderOne;
    this.textSubPlaceholderThree = textSubPlaceholderThree;
    this.textSubPlaceholderTwo = textSubPlaceholderTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPostListBackgroundBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    // Checks run in the same alphabetical order. If textPlaceholderTwo and textSubPlaceholderOne
    // are both missing, the first eight lookups pass and the ninth, textPlaceholderTwo, is
    // reported.
    missingId: {
      id = R.id.dividerOne;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerThree;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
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

      id = R.id.textPlaceholderOne;
      View textPlaceholderOne = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholderOne == null) {
        break missingId;
      }

      id = R.id.textPlaceholderThree;
      View textPlaceholderThree = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholderThree == null) {
        break missingId;
      }

      id = R.id.textPlaceholderTwo;
      View textPlaceholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholderTwo == null) {
        break missingId;
      }

      id = R.id.textSubPlaceholderOne;
      View textSubPlaceholderOne = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlaceholderOne == null) {
        break missingId;
      }

      id = R.id.textSubPlaceholderThree;
      View textSubPlaceholderThree = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlaceholderThree == null) {
        break missingId;
      }

      id = R.id.textSubPlaceholderTwo;
      View textSubPlaceholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlaceholderTwo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. The cast then requires the root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new LoadingPostListBackgroundBinding((ConstraintLayout) rootView, dividerOne,
          dividerThree, dividerTwo, listItemImageOne, listItemImageThree, listItemImageTwo,
          textPlaceholderOne, textPlaceholderThree, textPlaceholderTwo, textSubPlaceholderOne,
          textSubPlaceholderThree, textSubPlaceholderTwo);
    }
    // Because id is overwritten before each lookup, it holds exactly the failed one here, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller catching only other exception
    // types won't see it, and no half-built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
