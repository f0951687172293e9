/*
 * Binds a message view whose ConstraintLayout root holds a BlurredBackgroundView, a
 * ProfileImageView and a PulsatorLayout from the pulsator4droid library. Only the three-argument
 * inflate exists, so callers always pass a parent, which may be null, and choose whether to
 * attach. bind resolves the three ids in order, then either returns the binding or throws, naming
 * the first id it could not find.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.BlurredBackgroundView;
import co.prisator.channels.ui.profileImage.ProfileImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public final class AudioOnlyMessageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlurredBackgroundView audioOnlyBackground;

  @NonNull
  public final ProfileImageView audioOnlyProfileImage;

  /**
   * A third-party layout type from pulsator4droid; bind casts to it, so the element with this id
   * must be that class or a subclass.
   */
  @NonNull
  public final PulsatorLayout audioOnlyPulsator;

  public AudioOnlyMessageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurredBackgroundView audioOnlyBackground,
      @NonNull ProfileImageView audioOnlyProfileImage, @NonNull PulsatorLayout audioOnlyPulsator) {
    this.rootView = rootView;
    this.audioOnlyBackground = audioOnlyBackground;
    this.audioOnlyProfileImage = audioOnlyProfileImage;
    this.audioOnlyPulsator = audioOnlyPulsator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent-less overload; pass null and false to get a detached root whose layout_*
   * attributes take no params from a parent.
   */
  @NonNull
  public static AudioOnlyMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.audio_only_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioOnlyMessageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order background, profile image, pulsator; with both of the last two
    // absent, the message names audio_only_profile_image.
    missingId: {
      id = R.id.audio_only_background;
      BlurredBackgroundView audioOnlyBackground = (BlurredBackgroundView) ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyBackground == null) {
        break missingId;
      }

      id = R.id.audio_only_profile_image;
      ProfileImageView audioOnlyProfileImage = (ProfileImageView) ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyProfileImage == null) {
        break missingId;
      }

      id = R.id.audio_only_pulsator;
      PulsatorLayout audioOnlyPulsator = (PulsatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioOnlyPulsator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AudioOnlyMessageViewBinding((ConstraintLayout) rootView, audioOnlyBackground,
          audioOnlyProfileImage, audioOnlyPulsator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
