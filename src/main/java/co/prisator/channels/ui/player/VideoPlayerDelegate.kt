package co.prisator.channels.ui.player

/**
 * Informs the delegate about video playback events and overlay control visibilities.
 */
interface VideoPlayerDelegate {

    /**
     * The player control visibility has changed.
     */
    fun onControlVisibility(visible: Boolean)

    /**
     * The user paused the playback.
     */
    fun onPaused()

    /**
     * The playback had an error.
     */
    fun onPlayError(error: Throwable)

    /**
     * The client needs to update instrumentation and progress.
     */
    fun onPlayPosition(position: Long, duration: Long)

    /**
     * The playback reached the end.
     */
    fun onPlayedToEnd()

    /**
     * The user resumed the playback.
     */
    fun onPlaying()

    /**
     * The video is ready to play.
     */
    fun onReady()

    /**
     * The user resumed the playback from end.
     */
    fun onReplayed()

    /**
     * The user seeked to a position in the timeline.
     */
    fun onUserSeek(position: Long)
}
