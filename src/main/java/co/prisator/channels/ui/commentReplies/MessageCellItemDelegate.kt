/*
 * Lists the callbacks a message cell sends to its host: taps, delete and menu presses, player
 * pause state, closing, and playback start and end. onMessageWillBeginPlayback returns a Boolean
 * to the cell. Fullscreen requests carry the member, the cached media, the seek position and the
 * video analytics context.
 */
package co.prisator.channels.ui.commentReplies

import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.util.cache.Cacheable

interface MessageCellItemDelegate {
    fun onViewHolderClicked(message: Message)
    fun onMessageWillBeginPlayback(message: Message, viewItem: MessageCellItem): Boolean
    fun onMessageDidFinishPlayback(viewItem: MessageCellItem, message: Message, fastForwardEngaged: Boolean)
    fun onDeletePressed(viewModel: MessageCellViewModel, viewItem: MessageCellItem)
    fun onMenuPressed(viewModel: MessageCellViewModel, viewItem: MessageCellItem)
    fun onPlayerPaused(isPaused: Boolean)
    fun onCloseClicked()
    fun onPlayFullscreen(
        messageChannelMember: ChannelMember?,
        cacheable: Cacheable,
        seekTime: Long,
        videoContext: VideoAnalytics.VideoContext
    )
}
