package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.messages.ActionableMessageWrapper

/**
 * Maps the [ActionableMessageWrapper] to whether its message was created by the current user
 * or has already been viewed by them.
 */
class HasViewedMessageSwitch<I, O>(
    private val viewModel: MessageCellViewModel
) : Function<I, O> {
    override fun apply(input: I): O {
        val wrapper = input as ActionableMessageWrapper
        // Re-evaluated on each liveViewer emission. A null viewer or lastViewed means unviewed,
        // but the current user's own messages always count as viewed.
        return Transformations.map(viewModel.liveViewer) { viewer ->
                    (wrapper.message.creatorId == UserManager.currentUserId
                            || viewer?.lastViewed != null)
                } as O
    }
}
