/*
 * Binds the player overlay layout, made of a ConstraintLayout root holding a profile image and
 * four text views, to final fields. inflate builds the layout and hands its root to bind. bind
 * locates the five children one by one in a fixed order, and it returns a binding only when all of
 * them are present. The first absent child stops the search and produces an exception naming its
 * resource.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.profileImage.ProfileImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerOverlayLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView playerOverlayDate;

  @NonNull
  public final ProfileImageView playerOverlayImage;

  @NonNull
  public final TextView playerOverlayName;

  @NonNull
  public final TextView playerOverlayTitle;

  @NonNull
  public final TextView playerOverlayVideoLength;

  public PlayerOverlayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerOverlayDate, @NonNull ProfileImageView playerOverlayImage,
      @NonNull TextView playerOverlayName, @NonNull TextView playerOverlayTitle,
      @NonNull TextView playerOverlayVideoLength) {
    this.rootView = rootView;
    this.playerOverlayDate = playerOverlayDate;
    this.playerOverlayImage = playerOverlayImage;
    this.playerOverlayName = playerOverlayName;
    this.playerOverlayTitle = playerOverlayTitle;
    this.playerOverlayVideoLength = playerOverlayVideoLength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the root that bind cast, which encloses every other field.
    return rootView;
  }

  @NonNull
  public static PlayerOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the overlay's root instead of
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.player_overlay_layout, parent, false);
    // Attaching is done by hand, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerOverlayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return with id set to the missing view's ID, which the code
    // after the block reports.
    missingId: {
      id = R.id.player_overlay_date;
      TextView playerOverlayDate = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayDate == null) {
        break missingId;
      }

      id = R.id.player_overlay_image;
      ProfileImageView playerOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayImage == null) {
        break missingId;
      }

      id = R.id.player_overlay_name;
      TextView playerOverlayName = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayName == null) {
        break missingId;
      }

      id = R.id.player_overlay_title;
      TextView playerOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayTitle == null) {
        break missingId;
      }

      id = R.id.player_overlay_video_length;
      TextView playerOverlayVideoLength = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayVideoLength == null) {
        break missingId;
      }

      // Requires the overlay root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new PlayerOverlayLayoutBinding((ConstraintLayout) rootView, playerOverlayDate,
          playerOverlayImage, playerOverlayName, playerOverlayTitle, playerOverlayVideoLength);
    }
    // For example, when the date, image and name are found but player_overlay_title is not, the
    // fourth lookup breaks and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
