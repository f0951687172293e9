/*
 * Binds the profile header layout, made of a ConstraintLayout root with back and edit-photo
 * buttons, a blurred background, a profile image and two text views. Callers get the views through
 * inflate, which inflates and then calls bind, or by calling bind on an existing root. bind checks
 * the six children in a fixed order. It builds the binding only if all are found, and otherwise
 * throws with the name of the first one missing, so a returned binding has every field set.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.BlurredBackgroundView;
import co.prisator.channels.ui.profileImage.ProfileImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final BlurredBackgroundView blurredBackground;

  @NonNull
  public final AppCompatImageButton editPhotoButton;

  @NonNull
  public final ProfileImageView imageView;

  @NonNull
  public final TextView pronounsTextView;

  @NonNull
  public final TextView usernameTextView;

  public ProfileHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull BlurredBackgroundView blurredBackground,
      @NonNull AppCompatImageButton editPhotoButton, @NonNull ProfileImageView imageView,
      @NonNull TextView pronounsTextView, @NonNull TextView usernameTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blurredBackground = blurredBackground;
    this.editPhotoButton = editPhotoButton;
    this.imageView = imageView;
    this.pronounsTextView = pronounsTextView;
    this.usernameTextView = usernameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the ConstraintLayout that bind cast, and it contains all six bound
    // children.
    return rootView;
  }

  @NonNull
  public static ProfileHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false keeps the return value as the header's own root, and parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.profile_header_view, parent, false);
    // The root is added manually, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so a break out of this block leaves the failing ID
    // for the error message.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blurred_background;
      BlurredBackgroundView blurredBackground = ViewBindings.findChildViewById(rootView, id);
      if (blurredBackground == null) {
        break missingId;
      }

      id = R.id.edit_photo_button;
      // The edit-photo view is declared as AppCompatImageButton, so the view found under this ID
      // must be that type.
      AppCompatImageButton editPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhotoButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ProfileImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pronouns_text_view;
      TextView pronounsTextView = ViewBindings.findChildViewById(rootView, id);
      if (pronounsTextView == null) {
        break missingId;
      }

      id = R.id.username_text_view;
      TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the header root is not a ConstraintLayout.
      return new ProfileHeaderViewBinding((ConstraintLayout) rootView, backButton, blurredBackground,
          editPhotoButton, imageView, pronounsTextView, usernameTextView);
    }
    // For example, if back_button and blurred_background are found but edit_photo_button is not,
    // the third lookup breaks and the message names edit_photo_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
