/*
 * Shows a transcoding overlay whose progress bar and own visibility follow a VideoTranscoder's
 * observable state; until configure is called, neither is updated.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewTranscoderOverlayBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.util.VideoTranscoder

class VideoTranscoderView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var _binding: ViewTranscoderOverlayBinding
    private lateinit var _videoTranscoder: VideoTranscoder

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true adds the inflated layout directly as children of
        // this view, so no separate addView is needed.
        _binding = ViewTranscoderOverlayBinding.inflate(inflater, this, true)
    }

    private val progress: ProgressBar by lazy {
        _binding.videoTranscodeProgress
    }

    fun configure(
        lifecycleOwner: LifecycleOwner,
        videoTranscoder: VideoTranscoder
    ) {
        _videoTranscoder = videoTranscoder
        videoTranscoder.transcodeProgress.bind(lifecycleOwner, progress)
        // Visibility is bound on the whole overlay rather than just the progress bar, so hiding it
        // hides every child.
        videoTranscoder.showTranscodeProgress.bindVisible(lifecycleOwner, this)
    }
}
