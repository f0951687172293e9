/*
 * Callable giving the channel member stream for the current message, fetched from the repository
 * for the view model's channel.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message

class MessageChannelMemberLiveData(
    private val liveMessage: LiveData<Message>,
    private val viewModel: MessageCellViewModel
) : () -> LiveData<ChannelMember> {
    operator override fun invoke(): LiveData<ChannelMember> {
        // switchMap stops observing the previous lookup whenever a new message arrives, so only
        // the latest message's member is emitted.
        return (Transformations.switchMap(
                        liveMessage, Function<Message, LiveData<ChannelMember?>> { message ->
                            viewModel.channelMemberRepository.getChannelMember(viewModel.channel, message)
                        })).flatMap(
                { member -> member })
    }
}
