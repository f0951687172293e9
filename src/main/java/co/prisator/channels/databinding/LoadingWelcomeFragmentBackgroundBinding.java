/*
 * Binds a loading layout made of four plain placeholder views and two included layouts, a member
 * list and a horizontal post list, on a ConstraintLayout root. bind checks ids in alphabetical
 * order and binds each included layout as soon as its root appears, so the nested checks run
 * between the outer ones. FragmentWelcomeSectionsBinding binds this class for its
 * loadingBackground, giving a chain of three bind calls from that fragment's root.
 */
package co.prisator.channels.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingWelcomeFragmentBackgroundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View emptyPlaceholderOne;

  /**
   * Wraps the included member list. Its five circle fields were found under this placeholder's
   * root, not directly under this class's root.
   */
  @NonNull
  public final LoadingMembersListBinding memberListPlaceholder;

  @NonNull
  public final LoadingHorizontalPostListBinding postListPlaceholder;

  @NonNull
  public final View textPlaceholder;

  @NonNull
  public final View textPlaceholderThree;

  @NonNull
  public final View textPlaceholderTwo;

  /**
   * Constructor parameters follow alphabetical name order. The three text placeholders are all
   * plain Views, so swapping them compiles unnoticed.
   */
  public LoadingWelcomeFragmentBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyPlaceholderOne, @NonNull LoadingMembersListBinding memberListPlaceholder,
      @NonNull LoadingHorizontalPostListBinding postListPlaceholder,
      @NonNull View textPlaceholder, @NonNull View textPlaceholderThree,
      @NonNull View textPlaceholderTwo) {
    this.rootView = rootView;
    this.emptyPlaceholderOne = emptyPlaceholderOne;
    this.memberListPlaceholder = memberListPlaceholder;
    this.postListPlaceholder = postListPlaceholder;
    this.textPlaceholder = textPlaceholder;
    this.textPlaceholderThree = textPlaceholderThree;
    this.textPlaceholderTwo = textPlaceholderTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingWelcomeFragmentBackgroundBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyPlaceholderOne;
      View emptyPlaceholderOne = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholderOne == null) {
        break missingId;
      }

      id = R.id.memberListPlaceholder;
      View memberListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (memberListPlaceholder == null) {
        break missingId;
      }
      // If a circle is missing, LoadingMembersListBinding.bind throws with that circle's id, and
      // postListPlaceholder is never looked up.
      LoadingMembersListBinding binding_memberListPlaceholder = LoadingMembersListBinding.bind(memberListPlaceholder);

      id = R.id.postListPlaceholder;
      View postListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (postListPlaceholder == null) {
        break missingId;
      }
      // Same pattern for the post list: its four image views are checked here, before
      // textPlaceholder.
      LoadingHorizontalPostListBinding binding_postListPlaceholder = LoadingHorizontalPostListBinding.bind(postListPlaceholder);

      id = R.id.textPlaceholder;
      View textPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (textPlaceholder == null) {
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

      return new LoadingWelcomeFragmentBackgroundBinding((ConstraintLayout) rootView,
          emptyPlaceholderOne, binding_memberListPlaceholder, binding_postListPlaceholder,
          textPlaceholder, textPlaceholderThree, textPlaceholderTwo);
    }
    // id holds the last value assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
