package co.prisator.channels

/**
 * Informs the delegate when the whole app process moves to the foreground or the background.
 */
interface ApplicationObserverDelegate {

    /**
     * The app has come to the foreground.
     */
    fun onForeground()

    /**
     * The app has gone to the background.
     */
    fun onBackground()
}
