/*
 * Gives typed access to the inline video player layout's views so callers need no id lookups of
 * their own. inflate builds the view tree without attaching it, adds it to the parent if asked,
 * and then hands the root to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one it cannot find. The root must be a CardView because bind casts it
 * directly. Every field is final and is set once by the constructor, so a binding never changes
 * after it is built.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.AudioOnlyMessageView;
import co.prisator.channels.ui.customViews.PhotoOnlyMessageView;
import co.prisator.channels.ui.customViews.PlaybackSpeedControlView;

import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewInlineVideoPlayerBinding implements ViewBinding {
  /**
   * The CardView returned by getRoot. bind passes this same root object again as
   * inlinePlayerLayout, so the two fields refer to one instance.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final PhotoOnlyMessageView inlinePhotoPlayerThumbnail;

  @NonNull
  public final AudioOnlyMessageView inlinePlayerAudioOnlyMessageView;

  @NonNull
  public final ImageButton inlinePlayerCloseBtn;

  @NonNull
  public final FrameLayout inlinePlayerFullClickableScrim;

  /**
   * This view is not found by id: bind uses the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final CardView inlinePlayerLayout;

  @NonNull
  public final ImageButton inlinePlayerPauseBtn;

  @NonNull
  public final ImageButton inlinePlayerPlayBtn;

  @NonNull
  public final PlaybackSpeedControlView inlinePlayerPlaybackSpeed;

  @NonNull
  public final SeekBar inlinePlayerScrubber;

  @NonNull
  public final PlayerView inlinePlayerView;

  public ViewInlineVideoPlayerBinding(@NonNull CardView rootView,
      @NonNull PhotoOnlyMessageView inlinePhotoPlayerThumbnail,
      @NonNull AudioOnlyMessageView inlinePlayerAudioOnlyMessageView,
      @NonNull ImageButton inlinePlayerCloseBtn,
      @NonNull FrameLayout inlinePlayerFullClickableScrim, @NonNull CardView inlinePlayerLayout,
      @NonNull ImageButton inlinePlayerPauseBtn, @NonNull ImageButton inlinePlayerPlayBtn,
      @NonNull PlaybackSpeedControlView inlinePlayerPlaybackSpeed,
      @NonNull SeekBar inlinePlayerScrubber, @NonNull PlayerView inlinePlayerView) {
    this.rootView = rootView;
    this.inlinePhotoPlayerThumbnail = inlinePhotoPlayerThumbnail;
    this.inlinePlayerAudioOnlyMessageView = inlinePlayerAudioOnlyMessageView;
    this.inlinePlayerCloseBtn = inlinePlayerCloseBtn;
    this.inlinePlayerFullClickableScrim = inlinePlayerFullClickableScrim;
    this.inlinePlayerLayout = inlinePlayerLayout;
    this.inlinePlayerPauseBtn = inlinePlayerPauseBtn;
    this.inlinePlayerPlayBtn = inlinePlayerPlayBtn;
    this.inlinePlayerPlaybackSpeed = inlinePlayerPlaybackSpeed;
    this.inlinePlayerScrubber = inlinePlayerScrubber;
    this.inlinePlayerView = inlinePlayerView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInlineVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the parent supply layout params for
    // the root. Attaching is done by hand below, because inflate with true returns the parent
    // rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.view_inline_video_player, parent, false);
    // parent is @Nullable, but calling this with attachToParent true and a null parent throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInlineVideoPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // The labelled block gives one shared failure path. Each failed lookup breaks out to the throw
    // below, so the error code is not repeated for every view.
    missingId: {
      id = R.id.inlinePhotoPlayerThumbnail;
      PhotoOnlyMessageView inlinePhotoPlayerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (inlinePhotoPlayerThumbnail == null) {
        break missingId;
      }

      id = R.id.inlinePlayerAudioOnlyMessageView;
      AudioOnlyMessageView inlinePlayerAudioOnlyMessageView = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerAudioOnlyMessageView == null) {
        break missingId;
      }

      id = R.id.inlinePlayerCloseBtn;
      ImageButton inlinePlayerCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerCloseBtn == null) {
        break missingId;
      }

      id = R.id.inlinePlayerFullClickableScrim;
      FrameLayout inlinePlayerFullClickableScrim = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerFullClickableScrim == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not a CardView fails here with
      // ClassCastException instead of the missing-view error.
      CardView inlinePlayerLayout = (CardView) rootView;

      id = R.id.inlinePlayerPauseBtn;
      ImageButton inlinePlayerPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerPauseBtn == null) {
        break missingId;
      }

      id = R.id.inlinePlayerPlayBtn;
      ImageButton inlinePlayerPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerPlayBtn == null) {
        break missingId;
      }

      id = R.id.inlinePlayerPlaybackSpeed;
      PlaybackSpeedControlView inlinePlayerPlaybackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerPlaybackSpeed == null) {
        break missingId;
      }

      id = R.id.inlinePlayerScrubber;
      SeekBar inlinePlayerScrubber = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerScrubber == null) {
        break missingId;
      }

      id = R.id.inlinePlayerView;
      PlayerView inlinePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast a second time to fill
      // rootView.
      return new ViewInlineVideoPlayerBinding((CardView) rootView, inlinePhotoPlayerThumbnail,
          inlinePlayerAudioOnlyMessageView, inlinePlayerCloseBtn, inlinePlayerFullClickableScrim,
          inlinePlayerLayout, inlinePlayerPauseBtn, inlinePlayerPlayBtn, inlinePlayerPlaybackSpeed,
          inlinePlayerScrubber, inlinePlayerView);
    }
    // getResourceName turns the numeric id into its resource name for the message. For example, if
    // the scrubber is absent, id still holds R.id.inlinePlayerScrubber, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
