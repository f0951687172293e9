package co.prisator.channels.ui.player

/**
 * Delegate for the video player factory.
 * Will be used to relay any communication to players delegate for relaying information about the player and its state
 */
interface VideoPlayerFactoryDelegate {
    /**
     * Called both when the service connection drops and when the factory stops the service itself.
     */
    fun onBackgroundServiceDisconnected()
    fun onPlaybackStarted()
    fun onPlaybackFinished()
    fun onPlaybackReady()
    fun onPlaybackFailed(error: Throwable)
}
