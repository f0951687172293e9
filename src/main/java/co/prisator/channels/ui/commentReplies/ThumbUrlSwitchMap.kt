/*
 * Picks the thumbnail URL source for a message cell from the sender's ChannelMember, asking the
 * view model's item cache either for the member's image or for the message's own item.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.cache.CacheableChannelMember

internal class ThumbUrlSwitchMap(private val viewModel: MessageCellViewModel) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        val channelMember = o as ChannelMember
        // Audio-only messages use the member's profile image as thumbnail when one is set.
        if (viewModel.message.audioOnly == true && viewModel.message.isPhoto == false) {
            val profileImage = channelMember.profileImage
            // An empty profileImage counts as unset, so that case falls through to the message
            // thumbnail.
            if (profileImage != null && profileImage.isNotEmpty()) {
                return viewModel.itemCache.getThumbnailUrl(CacheableChannelMember(viewModel.channel.id, channelMember))
            }
        }
        // Every other case uses the thumbnail of the view model's cacheable, passed through
        // flatMap with the identity mapper.
        return viewModel.itemCache.getThumbnailUrl(viewModel.cacheable).flatMap(ThumbUrlIdentity)
    }
}
