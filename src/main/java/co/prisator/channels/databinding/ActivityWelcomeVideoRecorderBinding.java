/*
 * Binds the welcome video recorder screen: a ConstraintLayout root with twenty-three required
 * child views, among them ImageButtons, Buttons, TextViews, nested ConstraintLayouts, a
 * VideoPlayerView and an AutoFitTextureView. inflate creates
 * R.layout.activity_welcome_video_recorder, attaches it only on request, and passes it to bind.
 * bind resolves every id in one fixed sequence and builds the binding only when all of them are
 * present. The first absent id is turned into its resource name and thrown. Besides ordinary
 * widgets, the binding exposes ConstraintLayout helpers, a Barrier and two Groups, which position
 * or toggle other views rather than drawing content.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.prisator.channels.R;
import co.prisator.channels.ui.player.VideoPlayerView;
import co.prisator.channels.ui.recorder.AutoFitTextureView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWelcomeVideoRecorderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout headerMask;

  /**
   * bind casts to VideoPlayerView, so the layout element with player_view must be that class or a
   * subclass.
   */
  @NonNull
  public final VideoPlayerView playerView;

  /**
   * A ConstraintLayout Barrier takes the position of the extreme edge of the views it references,
   * so other views can be constrained to it. It draws nothing.
   */
  @NonNull
  public final Barrier recordButtonBarrier;

  /**
   * A nested ConstraintLayout found by id below the root; it is separate from rootView.
   */
  @NonNull
  public final ConstraintLayout recordButtonLayout;

  @NonNull
  public final ImageView recordIndicator;

  @NonNull
  public final ConstraintLayout recordLengthLayout;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so changing
   * this one object shows or hides that whole set together.
   */
  @NonNull
  public final Group recordVisibilityGroup;

  @NonNull
  public final Button recorderButtonComplete;

  @NonNull
  public final Button recorderButtonStart;

  @NonNull
  public final Button recorderButtonStop;

  /**
   * Typed as plain View because bind stores the lookup result without a cast, so any view class is
   * accepted for this id.
   */
  @NonNull
  public final View recorderButtonStopBg;

  /**
   * A second Group, separate from recordVisibilityGroup; its visibility likewise propagates to the
   * views it references.
   */
  @NonNull
  public final Group recorderButtonStopVisibilityGroup;

  @NonNull
  public final ImageButton recorderFlipBtn;

  @NonNull
  public final TextView recorderLengthText;

  @NonNull
  public final Button redoButton;

  @NonNull
  public final Button saveButton;

  /**
   * bind casts to AutoFitTextureView, so the element with this id must be that class or a
   * subclass.
   */
  @NonNull
  public final AutoFitTextureView textureView;

  /**
   * tip1, tip2 and tip3 are three separate required TextViews; if any one of them is absent, the
   * whole bind fails.
   */
  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final ConstraintLayout tipLayout;

  @NonNull
  public final TextView tipTitle;

  /**
   * Stores the root and twenty-three views as given, with no checks. Parameters follow the same
   * order as the lookups in bind.
   */
  public ActivityWelcomeVideoRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backButton, @NonNull FrameLayout headerMask,
      @NonNull VideoPlayerView playerView, @NonNull Barrier recordButtonBarrier,
      @NonNull ConstraintLayout recordButtonLayout, @NonNull ImageView recordIndicator,
      @NonNull ConstraintLayout recordLengthLayout, @NonNull Group recordVisibilityGroup,
      @NonNull Button recorderButtonComplete, @NonNull Button recorderButtonStart,
      @NonNull Button recorderButtonStop, @NonNull View recorderButtonStopBg,
      @NonNull Group recorderButtonStopVisibilityGroup, @NonNull ImageButton recorderFlipBtn,
      @NonNull TextView recorderLengthText, @NonNull Button redoButton, @NonNull Button saveButton,
      @NonNull AutoFitTextureView textureView, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull TextView tip3, @NonNull ConstraintLayout tipLayout, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.headerMask = headerMask;
    this.playerView = playerView;
    this.recordButtonBarrier = recordButtonBarrier;
    this.recordButtonLayout = recordButtonLayout;
    this.recordIndicator = recordIndicator;
    this.recordLengthLayout = recordLengthLayout;
    this.recordVisibilityGroup = recordVisibilityGroup;
    this.recorderButtonComplete = recorderButtonComplete;
    this.recorderButtonStart = recorderButtonStart;
    this.recorderButtonStop = recorderButtonStop;
    this.recorderButtonStopBg = recorderButtonStopBg;
    this.recorderButtonStopVisibilityGroup = recorderButtonStopVisibilityGroup;
    this.recorderFlipBtn = recorderFlipBtn;
    this.recorderLengthText = recorderLengthText;
    this.redoButton = redoButton;
    this.saveButton = saveButton;
    this.textureView = textureView;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tipLayout = tipLayout;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeVideoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeVideoRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by addView so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_welcome_video_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeVideoRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the layout lacks both recorder_flip_btn and tip_title, the message names
    // recorder_flip_btn, since it is looked up first. Adding it back and binding again then
    // reports tip_title.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_mask;
      FrameLayout headerMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerMask == null) {
        break missingId;
      }

      id = R.id.player_view;
      VideoPlayerView playerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Barrier is a View subclass, so findChildViewById finds it by id like any widget even
      // though it draws nothing.
      id = R.id.record_button_barrier;
      Barrier recordButtonBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (recordButtonBarrier == null) {
        break missingId;
      }

      id = R.id.record_button_layout;
      ConstraintLayout recordButtonLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordButtonLayout == null) {
        break missingId;
      }

      id = R.id.record_indicator;
      ImageView recordIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (recordIndicator == null) {
        break missingId;
      }

      id = R.id.record_length_layout;
      ConstraintLayout recordLengthLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordLengthLayout == null) {
        break missingId;
      }

      // Group is also a View subclass and is found the same way; a missing Group fails the bind
      // just like a missing widget.
      id = R.id.record_visibility_group;
      Group recordVisibilityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (recordVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.recorder_button_complete;
      Button recorderButtonComplete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonComplete == null) {
        break missingId;
      }

      id = R.id.recorder_button_start;
      Button recorderButtonStart = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStart == null) {
        break missingId;
      }

      id = R.id.recorder_button_stop;
      Button recorderButtonStop = (Button) ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStop == null) {
        break missingId;
      }

      id = R.id.recorder_button_stop_bg;
      // No cast here: the result is kept as a plain View, matching the field type.
      View recorderButtonStopBg = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStopBg == null) {
        break missingId;
      }

      id = R.id.recorder_button_stop_visibility_group;
      Group recorderButtonStopVisibilityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStopVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.recorder_flip_btn;
      ImageButton recorderFlipBtn = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (recorderFlipBtn == null) {
        break missingId;
      }

      id = R.id.recorder_length_text;
      TextView recorderLengthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recorderLengthText == null) {
        break missingId;
      }

      id = R.id.redo_button;
      Button redoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // This id is the camelCase R.id.textureView, unlike the snake_case ids around it. Renaming
      // it in the layout means changing this line and the reference above it.
      id = R.id.textureView;
      AutoFitTextureView textureView = (AutoFitTextureView) ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      ConstraintLayout tipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameter order. Several share a type, such
      // as the five Buttons and five TextViews, so swapping two of them would still compile but
      // put the wrong views in those fields.
      return new ActivityWelcomeVideoRecorderBinding((ConstraintLayout) rootView, backButton,
          headerMask, playerView, recordButtonBarrier, recordButtonLayout, recordIndicator,
          recordLengthLayout, recordVisibilityGroup, recorderButtonComplete, recorderButtonStart,
          recorderButtonStop, recorderButtonStopBg, recorderButtonStopVisibilityGroup,
          recorderFlipBtn, recorderLengthText, redoButton, saveButton, textureView, tip1, tip2, tip3,
          tipLayout, tipTitle);
    }
    // id still holds the value set just before the failed lookup, so the name reported is the
    // first missing view in the sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
