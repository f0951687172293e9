/*
 * Gives typed, final references to the views of the post recorder screen, so callers use fields
 * instead of looking each view up by id. Both inflate overloads build
 * R.layout.activity_post_recorder and pass its root to bind. bind finds each required id in a
 * fixed order, wraps the two included sub-layouts in their own binding objects, and hands
 * everything to the constructor. If any id is absent, bind stops at the first one and throws a
 * NullPointerException that names it, so a binding returned from bind never holds a null field.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.prisator.channels.R;
import co.prisator.channels.ui.recorder.AutoFitTextureView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * One instance covers one inflated tree, and every field points into the tree that starts at
 * rootView; nothing is reassigned after construction.
 */
public final class ActivityPostRecorderBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be of
   * that type or binding fails even when all children exist.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers are positioning helpers rather than visible widgets, but bind still requires their
   * ids, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier addVideoRecordButtonEndBarrier;

  @NonNull
  public final Barrier addVideoRecordButtonStartBarrier;

  /**
   * Not a plain View: the included time indicator layout is wrapped in its own binding, so its
   * inner views are reached through this object's fields.
   */
  @NonNull
  public final ViewRecordTimeIndicatorBinding recordLengthView;

  @NonNull
  public final ImageButton recorderBackButton;

  @NonNull
  public final Button recorderButtonComplete;

  @NonNull
  public final Button recorderButtonStart;

  @NonNull
  public final Button recorderButtonStop;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View recorderButtonStopBg;

  /**
   * Setting visibility on a ConstraintLayout Group changes every view it references together, not
   * one view.
   */
  @NonNull
  public final Group recorderButtonStopVisibilityGroup;

  @NonNull
  public final ImageButton recorderGalleryBtn;

  @NonNull
  public final PhotoDraweeView recorderImageView;

  @NonNull
  public final SimpleDraweeView recorderImageViewBlurredBackground;

  @NonNull
  public final FrameLayout recorderLayout;

  @NonNull
  public final TextView recorderPausedOverlay;

  @NonNull
  public final TextView recorderPhotoToolTip;

  /**
   * Included overlay layout, wrapped in its own binding in the same way as recordLengthView.
   */
  @NonNull
  public final ViewTranscoderOverlayBinding recorderProcessingOverlay;

  @NonNull
  public final ImageButton recorderStateToggleBtn;

  @NonNull
  public final AutoFitTextureView recorderTextureView;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees none is null,
   * so a direct caller must supply real views from one tree.
   */
  public ActivityPostRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier addVideoRecordButtonEndBarrier, @NonNull Barrier addVideoRecordButtonStartBarrier,
      @NonNull ViewRecordTimeIndicatorBinding recordLengthView,
      @NonNull ImageButton recorderBackButton, @NonNull Button recorderButtonComplete,
      @NonNull Button recorderButtonStart, @NonNull Button recorderButtonStop,
      @NonNull View recorderButtonStopBg, @NonNull Group recorderButtonStopVisibilityGroup,
      @NonNull ImageButton recorderGalleryBtn, @NonNull PhotoDraweeView recorderImageView,
      @NonNull SimpleDraweeView recorderImageViewBlurredBackground,
      @NonNull FrameLayout recorderLayout, @NonNull TextView recorderPausedOverlay,
      @NonNull TextView recorderPhotoToolTip,
      @NonNull ViewTranscoderOverlayBinding recorderProcessingOverlay,
      @NonNull ImageButton recorderStateToggleBtn, @NonNull AutoFitTextureView recorderTextureView) {
    this.rootView = rootView;
    this.addVideoRecordButtonEndBarrier = addVideoRecordButtonEndBarrier;
    this.addVideoRecordButtonStartBarrier = addVideoRecordButtonStartBarrier;
    this.recordLengthView = recordLengthView;
    this.recorderBackButton = recorderBackButton;
    this.recorderButtonComplete = recorderButtonComplete;
    this.recorderButtonStart = recorderButtonStart;
    this.recorderButtonStop = recorderButtonStop;
    this.recorderButtonStopBg = recorderButtonStopBg;
    this.recorderButtonStopVisibilityGroup = recorderButtonStopVisibilityGroup;
    this.recorderGalleryBtn = recorderGalleryBtn;
    this.recorderImageView = recorderImageView;
    this.recorderImageViewBlurredBackground = recorderImageViewBlurredBackground;
    this.recorderLayout = recorderLayout;
    this.recorderPausedOverlay = recorderPausedOverlay;
    this.recorderPhotoToolTip = recorderPhotoToolTip;
    this.recorderProcessingOverlay = recorderProcessingOverlay;
    this.recorderStateToggleBtn = recorderStateToggleBtn;
    this.recorderTextureView = recorderTextureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_post_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostRecorderBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the view
    // that was not found.
    int id;
    // The labeled block is the single exit for every missing view: any break skips the constructor
    // and falls through to the error after the block.
    missingId: {
      // The lookups run in a fixed order, so if several ids are missing, only the first one in
      // this order is reported.
      id = R.id.add_video_record_button_end_barrier;
      Barrier addVideoRecordButtonEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addVideoRecordButtonEndBarrier == null) {
        break missingId;
      }

      id = R.id.add_video_record_button_start_barrier;
      Barrier addVideoRecordButtonStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (addVideoRecordButtonStartBarrier == null) {
        break missingId;
      }

      id = R.id.record_length_view;
      View recordLengthView = ViewBindings.findChildViewById(rootView, id);
      if (recordLengthView == null) {
        break missingId;
      }
      // The included view is bound in turn, and that nested bind can throw on its own missing
      // children before the later ids here are checked.
      ViewRecordTimeIndicatorBinding binding_recordLengthView = ViewRecordTimeIndicatorBinding.bind(recordLengthView);

      id = R.id.recorder_back_button;
      ImageButton recorderBackButton = ViewBindings.findChildViewById(rootView, id);
      if (recorderBackButton == null) {
        break missingId;
      }

      id = R.id.recorder_button_complete;
      Button recorderButtonComplete = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonComplete == null) {
        break missingId;
      }

      id = R.id.recorder_button_start;
      Button recorderButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStart == null) {
        break missingId;
      }

      id = R.id.recorder_button_stop;
      Button recorderButtonStop = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStop == null) {
        break missingId;
      }

      id = R.id.recorder_button_stop_bg;
      View recorderButtonStopBg = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStopBg == null) {
        break missingId;
      }

      id = R.id.recorder_button_stop_visibility_group;
      Group recorderButtonStopVisibilityGroup = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonStopVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.recorder_gallery_btn;
      ImageButton recorderGalleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (recorderGalleryBtn == null) {
        break missingId;
      }

      id = R.id.recorder_image_view;
      PhotoDraweeView recorderImageView = ViewBindings.findChildViewById(rootView, id);
      if (recorderImageView == null) {
        break missingId;
      }

      id = R.id.recorder_image_view_blurred_background;
      SimpleDraweeView recorderImageViewBlurredBackground = ViewBindings.findChildViewById(rootView, id);
      if (recorderImageViewBlurredBackground == null) {
        break missingId;
      }

      id = R.id.recorder_layout;
      FrameLayout recorderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recorderLayout == null) {
        break missingId;
      }

      id = R.id.recorder_paused_overlay;
      TextView recorderPausedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (recorderPausedOverlay == null) {
        break missingId;
      }

      id = R.id.recorder_photo_tool_tip;
      TextView recorderPhotoToolTip = ViewBindings.findChildViewById(rootView, id);
      if (recorderPhotoToolTip == null) {
        break missingId;
      }

      id = R.id.recorder_processing_overlay;
      View recorderProcessingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (recorderProcessingOverlay == null) {
        break missingId;
      }
      // As with recordLengthView, a failure inside the overlay's own bind surfaces here, ahead of
      // the two remaining lookups.
      ViewTranscoderOverlayBinding binding_recorderProcessingOverlay = ViewTranscoderOverlayBinding.bind(recorderProcessingOverlay);

      id = R.id.recorder_state_toggle_btn;
      ImageButton recorderStateToggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (recorderStateToggleBtn == null) {
        break missingId;
      }

      id = R.id.recorder_texture_view;
      AutoFitTextureView recorderTextureView = ViewBindings.findChildViewById(rootView, id);
      if (recorderTextureView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityPostRecorderBinding((ConstraintLayout) rootView,
          addVideoRecordButtonEndBarrier, addVideoRecordButtonStartBarrier,
          binding_recordLengthView, recorderBackButton, recorderButtonComplete,
          recorderButtonStart, recorderButtonStop, recorderButtonStopBg,
          recorderButtonStopVisibilityGroup, recorderGalleryBtn, recorderImageView,
          recorderImageViewBlurredBackground, recorderLayout, recorderPausedOverlay,
          recorderPhotoToolTip, binding_recorderProcessingOverlay, recorderStateToggleBtn,
          recorderTextureView);
    }
    // getResourceName returns the full package:type/entry form, so a missing recorder_layout
    // yields a name ending in id/recorder_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a layout that lacks one of these ids
    // fails at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
