package co.prisator.channels.ui.customViews

/**
 * Progress is the seek bar value, sent only for user drags.
 */
interface VideoScrubberViewDelegate {

    /**
     * Callback that notifies our app when the Video Scrubber has been dragged
     * to a new progress.
     */
    fun onVideoScrubberSeeked(progress: Long)
}
