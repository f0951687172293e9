/*
 * Gives typed access to the eight child views of the plain recorder layout,
 * R.layout.video_recorder_view, plus its root. inflate builds the layout, attaches it to the
 * parent only when asked and passes it to bind. bind looks up each child id in turn and builds the
 * binding only if every one is found; otherwise it throws with the resource name of the missing
 * id. The fields are final and set once by the constructor, and getRoot returns the root
 * ConstraintLayout.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;
import co.prisator.channels.ui.customViews.AudioOnlyMessageView;
import co.prisator.channels.ui.recorder.AutoFitTextureView;
import co.prisator.channels.ui.recorder.RecorderButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoRecorderViewBinding implements ViewBinding {
    public final AudioOnlyMessageView recorderAudioOnlyMessageView;
    public final TextView recorderCountdownText;
    public final AutoFitTextureView recorderRecorder;
    public final ImageButton recorderRecorderFlipBtn;
    public final FrameLayout recorderRecorderLayout;
    public final RecorderButtonView recorderViewButton;
    public final CardView recorderViewRecorderLayout;
    public final ConstraintLayout rootView;
    public final ImageButton recorderViewVideoToggleBtn;

    /**
     * Parameters are positional: imageButton becomes recorderRecorderFlipBtn and imageButton2
     * becomes recorderViewVideoToggleBtn, so the two same-typed buttons must be passed in that
     * order.
     */
    public VideoRecorderViewBinding(ConstraintLayout rootView, AudioOnlyMessageView audioOnlyMessageView,
                         TextView textView, AutoFitTextureView autoFitTextureView, ImageButton imageButton, FrameLayout frameLayout,
                         RecorderButtonView recorderButtonView, CardView cardView, ImageButton imageButton2) {
        this.rootView = rootView;
        this.recorderAudioOnlyMessageView = audioOnlyMessageView;
        this.recorderCountdownText = textView;
        this.recorderRecorder = autoFitTextureView;
        this.recorderRecorderFlipBtn = imageButton;
        this.recorderRecorderLayout = frameLayout;
        this.recorderViewButton = recorderButtonView;
        this.recorderViewRecorderLayout = cardView;
        this.recorderViewVideoToggleBtn = imageButton2;
    }

    /**
     * The lookup order decides which id is reported when several are missing, because only the
     * first in the chain is named. Example: with both recorder_recorderFlipBtn and
     * recorderView_videoToggleBtn absent, the walk stops at the flip button and i still holds
     * R.id.recorder_recorderFlipBtn.
     */
    public static VideoRecorderViewBinding bind(View view) {
        // Tracks the id being looked up so the exception at the end can name it.
        int i = R.id.recorder_audioOnlyMessageView;

        AudioOnlyMessageView audioOnlyMessageView = (AudioOnlyMessageView) ViewBindings.findChildViewById(view, R.id.recorder_audioOnlyMessageView);
        if (audioOnlyMessageView != null) {
            i = R.id.recorder_countdownText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.recorder_countdownText);
            if (textView != null) {
                i = R.id.recorder_recorder;
                AutoFitTextureView autoFitTextureView = (AutoFitTextureView) ViewBindings.findChildViewById(view, R.id.recorder_recorder);
                if (autoFitTextureView != null) {
                    i = R.id.recorder_recorderFlipBtn;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.recorder_recorderFlipBtn);
                    if (imageButton != null) {
                        i = R.id.recorder_recorderLayout;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.recorder_recorderLayout);
                        if (frameLayout != null) {
                            i = R.id.recorderView_button;
                            RecorderButtonView recorderButtonView = (RecorderButtonView) ViewBindings.findChildViewById(view, R.id.recorderView_button);
                            if (recorderButtonView != null) {
                                i = R.id.recorderView_recorderLayout;
                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.recorderView_recorderLayout);
                                if (cardView != null) {
                                    i = R.id.recorderView_videoToggleBtn;
                                    ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.recorderView_videoToggleBtn);
                                    if (imageButton2 != null) {
                                        // The root must be a ConstraintLayout, or this cast throws
                                        // ClassCastException.
                                        return new VideoRecorderViewBinding((ConstraintLayout) view, audioOnlyMessageView, textView, autoFitTextureView, imageButton, frameLayout, recorderButtonView, cardView, imageButton2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup was null; getResourceName turns the numeric id held in i
        // into its package:id/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching and calls addView only when z is true, so viewGroup may be null
     * only when z is false.
     */
    public static VideoRecorderViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.video_recorder_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
