/*
 * Binds the scrubber layout R.layout.video_scrubber_view, which has a SeekBar, a plain View used
 * as the seek bar's bottom background and a TextView under a ConstraintLayout root. bind finds the
 * three children in order and throws, naming the first missing id; inflate creates the layout,
 * attaches it on request and delegates to bind.
 */
package co.prisator.channels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.prisator.channels.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoScrubberViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SeekBar videoScrubberSeekBar;
    /**
     * Typed only as View, so its lookup applies no cast and accepts any view class that has this
     * id.
     */
    public final View videoScrubberSeekBarBottomBackground;
    public final TextView videoScrubberTimeTextView;

    public VideoScrubberViewBinding(ConstraintLayout rootView, SeekBar seekBar, View view, TextView textView) {
        this.rootView = rootView;
        this.videoScrubberSeekBar = seekBar;
        this.videoScrubberSeekBarBottomBackground = view;
        this.videoScrubberTimeTextView = textView;
    }

    public static VideoScrubberViewBinding bind(View view) {
        int i = R.id.video_scrubber_seekBar;
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.video_scrubber_seekBar);
        if (seekBar != null) {
            i = R.id.video_scrubber_seekBar_bottom_background;
            // This lookup is uncast, so it can fail only by being absent, never by having the
            // wrong class.
            View findViewById = ViewBindings.findChildViewById(view, R.id.video_scrubber_seekBar_bottom_background);
            if (findViewById != null) {
                i = R.id.video_scrubber_time_text_view;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.video_scrubber_time_text_view);
                if (textView != null) {
                    return new VideoScrubberViewBinding((ConstraintLayout) view, seekBar, findViewById, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * z true requires a non-null viewGroup, because the view is added to it before binding.
     */
    public static VideoScrubberViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.video_scrubber_view, viewGroup, false);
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
