package co.prisator.channels.ui.player

/**
 * Abstracts the resources needed for the player.
 */
interface VideoPlayerResourceProviderIntf {

    /**
     * Returns a duration already formatted for display, not a number of milliseconds.
     */
    fun getVideoDuration(url: String): String
}
