/*
 * Callbacks that a message cell's view model sends to its host about playback completion, errors,
 * pause state, close clicks and fullscreen requests.
 */
package co.prisator.channels.ui.commentReplies

import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.cache.Cacheable

interface MessageCellViewModelDelegate {
    fun onPlaybackComplete()
    fun onPlayerError(error: Throwable)
    fun onPlayerPaused(isPaused: Boolean)
    fun onCloseClicked()
    fun onPlayFullscreen(messageChannelMember: ChannelMember?, cacheable: Cacheable)
}
