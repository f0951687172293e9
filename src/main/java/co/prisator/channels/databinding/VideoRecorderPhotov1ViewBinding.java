/*
 * Holds typed references to the views of the photo-capable recorder layout, so callers use fields
 * instead of repeated id lookups. Control enters through inflate, which builds
 * R.layout.video_recorder_photov1_view, optionally attaches it to a parent and hands it to bind;
 * bind can also be called directly on a view that already exists. bind looks up sixteen child ids
 * in a fixed order, and only when all are found does it call the constructor, which copies them
 * into final fields alongside the root. No other state is kept, and getRoot returns the root
 * ConstraintLayout.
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.AudioOnlyMessageView;
import co.prisator.channels.ui.customViews.PhotoOnlyMessageView;
import co.prisator.channels.ui.recorder.AutoFitTextureView;
import co.prisator.channels.ui.recorder.RecorderButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoRecorderPhotov1ViewBinding implements ViewBinding {
    public final Button photoButton;
    public final TextView recordPhotoTipMsg;
    public final ImageView recordPhotoTipPointer;
    public final AudioOnlyMessageView recorderAudioOnlyMessageView;
    public final TextView recorderCountdownText;
    public final PhotoOnlyMessageView recorderPhotoOnlyView;
    /**
     * Group is a ConstraintLayout helper that holds no children of its own; changing its
     * visibility applies to every view it references, so the photo prompt pieces can be shown or
     * hidden in one call.
     */
    public final Group recorderPhotoPromptGroup;
    public final AutoFitTextureView recorderRecorder;
    public final FrameLayout recorderRecorderLayout;
    /**
     * Also a ConstraintLayout Group, so visibility set on it is applied to all the views it
     * references at once.
     */
    public final Group recorderStateControlsGroup;
    public final RecorderButtonView recorderViewButton;
    public final ImageButton recorderViewCameraFlip;
    public final ImageButton recorderViewDelete;
    public final CardView recorderViewRecorderLayout;
    /**
     * The view that bind received, cast to ConstraintLayout; it is the layout's root and is not
     * one of the sixteen looked-up children.
     */
    public final ConstraintLayout rootView;
    public final Button videoButton;
    public final Button voiceButton;

    /**
     * Arguments are matched by position, not by name: button, button2 and button3 become
     * photoButton, videoButton and voiceButton, and imageButton and imageButton2 become
     * recorderViewCameraFlip and recorderViewDelete. Swapping two arguments of the same type would
     * still compile but would wire the wrong view to the field.
     */
    public VideoRecorderPhotov1ViewBinding(ConstraintLayout rootView, Button button, TextView textView,
                                           ImageView imageView, AudioOnlyMessageView audioOnlyMessageView, TextView textView2,
                                           PhotoOnlyMessageView photoOnlyMessageView, Group group, AutoFitTextureView autoFitTextureView,
                                           FrameLayout frameLayout, Group group2, RecorderButtonView recorderButtonView, ImageButton imageButton,
                                           ImageButton imageButton2,
                                           CardView cardView, Button button2, Button button3) {
        this.rootView = rootView;
        this.photoButton = button;
        this.recordPhotoTipMsg = textView;
        this.recordPhotoTipPointer = imageView;
        this.recorderAudioOnlyMessageView = audioOnlyMessageView;
        this.recorderCountdownText = textView2;
        this.recorderPhotoOnlyView = photoOnlyMessageView;
        this.recorderPhotoPromptGroup = group;
        this.recorderRecorder = autoFitTextureView;
        this.recorderRecorderLayout = frameLayout;
        this.recorderStateControlsGroup = group2;
        this.recorderViewButton = recorderButtonView;
        this.recorderViewCameraFlip = imageButton;
        this.recorderViewDelete = imageButton2;
        this.recorderViewRecorderLayout = cardView;
        this.videoButton = button2;
        this.voiceButton = button3;
    }

    /**
     * Returns a binding only when every one of the sixteen lookups is non-null; the first null
     * stops the walk and falls through to the throw. ViewBindings.findChildViewById searches
     * beneath view but not view itself, and it returns null when view is not a ViewGroup. A child
     * that has the right id but another class fails with ClassCastException at its cast instead of
     * reaching the throw.
     */
    public static VideoRecorderPhotov1ViewBinding bind(View view) {
        // i is set before each lookup so that, after a failed lookup, it still holds the id of the
        // view that was not found.
        int i = R.id.photo_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.photo_button);
        if (button != null) {
            i = R.id.record_photo_tip_msg;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.record_photo_tip_msg);
            if (textView != null) {
                i = R.id.record_photo_tip_pointer;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.record_photo_tip_pointer);
                if (imageView != null) {
                    i = R.id.recorder_audioOnlyMessageView;
                    AudioOnlyMessageView audioOnlyMessageView = (AudioOnlyMessageView) ViewBindings.findChildViewById(view, R.id.recorder_audioOnlyMessageView);
                    if (audioOnlyMessageView != null) {
                        i = R.id.recorder_countdownText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.recorder_countdownText);
                        if (textView2 != null) {
                            i = R.id.recorder_photoOnlyView;
                            PhotoOnlyMessageView photoOnlyMessageView = (PhotoOnlyMessageView) ViewBindings.findChildViewById(view, R.id.recorder_photoOnlyView);
                            if (photoOnlyMessageView != null) {
                                i = R.id.recorder_photo_prompt_group;
                                Group group = (Group) ViewBindings.findChildViewById(view, R.id.recorder_photo_prompt_group);
                                if (group != null) {
                                    i = R.id.recorder_recorder;
                                    AutoFitTextureView autoFitTextureView = (AutoFitTextureView) ViewBindings.findChildViewById(view, R.id.recorder_recorder);
                                    if (autoFitTextureView != null) {
                                        i = R.id.recorder_recorderLayout;
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.recorder_recorderLayout);
                                        if (frameLayout != null) {
                                            i = R.id.recorder_state_controls_group;
                                            Group group2 = (Group) ViewBindings.findChildViewById(view, R.id.recorder_state_controls_group);
                                            if (group2 != null) {
                                                i = R.id.recorderView_button;
                                                RecorderButtonView recorderButtonView = (RecorderButtonView) ViewBindings.findChildViewById(view, R.id.recorderView_button);
                                                if (recorderButtonView != null) {
                                                    i = R.id.recorderView_cameraFlip;
                                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.recorderView_cameraFlip);
                                                    if (imageButton != null) {
                                                        i = R.id.recorderView_delete;
                                                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.recorderView_delete);
                                                        if (imageButton2 != null) {
                                                            i = R.id.recorderView_recorderLayout;
                                                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.recorderView_recorderLayout);
                                                            if (cardView != null) {
                                                                i = R.id.video_button;
                                                                Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.video_button);
                                                                if (button2 != null) {
                                                                    i = R.id.voice_button;
                                                                    Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.voice_button);
                                                                    if (button3 != null) {
                                                                        // The root cast assumes the layout's top element is
                                                                        // a ConstraintLayout; any other root type throws
                                                                        // ClassCastException here even though all the
                                                                        // children were found.
                                                                        return new VideoRecorderPhotov1ViewBinding((ConstraintLayout) view, button, textView, imageView, audioOnlyMessageView, textView2, photoOnlyMessageView, group, autoFitTextureView, frameLayout, group2, recorderButtonView, imageButton, imageButton2, cardView, button2, button3);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Example: if video_button is absent, the
        // fourteen earlier checks pass, i was last set to R.id.video_button, and the message ends
        // with that id's full resource name in package:id/video_button form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false even when z is true, so the parent only supplies layout
     * params for the root, then attaches it by hand with addView before binding. With z true,
     * viewGroup must be non-null because addView is called on it; with viewGroup null, the root
     * gets no layout params derived from a parent.
     */
    public static VideoRecorderPhotov1ViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.video_recorder_photov1_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // If the inflated layout lacks a required id, bind throws after the view may already have
        // been added to viewGroup.
        return bind(inflate);
    }

    /**
     * Returns the same root that bind received; this is the view to place in a parent or pass to
     * setContentView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
