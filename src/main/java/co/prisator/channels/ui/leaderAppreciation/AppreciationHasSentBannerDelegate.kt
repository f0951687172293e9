package co.prisator.channels.ui.leaderAppreciation

/**
 * Removing the banner is left to the implementer; the item only reports the close tap.
 */
interface AppreciationHasSentBannerDelegate {
    /** Called by the banner item when the user dismisses the appreciation banner. */
    fun onHasSentBannerDismissed()
}
