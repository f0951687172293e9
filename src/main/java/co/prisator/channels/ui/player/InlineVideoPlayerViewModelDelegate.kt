package co.prisator.channels.ui.player

import player.PlayerError

/**
 * Told about user actions and playback events of an inline player.
 */
interface InlineVideoPlayerViewModelDelegate {
    /** The user tapped the video to watch it full screen. */
    fun onPlayFullscreen()
    fun onPlaybackComplete()
    fun onPlayerError(error: PlayerError)
    /** The user paused (true) or resumed (false) the playback. */
    fun onPlayerPaused(isPaused: Boolean)
    fun onCloseClicked()
}
