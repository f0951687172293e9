/*
 * Callback through which the to-send banner reports that its close button was tapped.
 */
package co.prisator.channels.ui.leaderAppreciation

interface AppreciationToSendBannerDelegate {
    fun onToSendBannerDismissed()
}
