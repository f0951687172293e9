/*
 * Callback through which a playback screen reports that its appreciation was deleted.
 */
package co.prisator.channels.ui.leaderAppreciation

interface MemberAppreciationPlaybackDelegate {
    fun onAppreciationDeleted()
}
