/*
 * Callable mapping a message stream to reply-count text, formatted by the view model's
 * getRepliesCount.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.models.Message

class RepliesCountLiveData(
    private val liveMessage: LiveData<Message>,
    private val viewModel: MessageCellViewModel
) : () -> LiveData<String> {
    operator override fun invoke(): LiveData<String> {
        // Only the message's repliesCount is passed, so the text depends on nothing else in the
        // message.
        return Transformations.map(
                liveMessage,
                Function<Message, String> { message ->
                    viewModel.getRepliesCount(message.repliesCount)
                })
    }
}
