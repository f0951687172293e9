/*
 * Turns a message wrapper into a boolean stream that follows the view model's channel member.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.messages.ActionableMessageWrapper

class IsLikeButtonEnabledSwitch<I, O>(
    private val viewModel: MessageCellViewModel
) : Function<I, O> {
    override fun apply(input: I): O {
        val wrapper = input as ActionableMessageWrapper
        // True only if the member is not an observer and the current user did not create the
        // message.
        return Transformations.map(viewModel.messageChannelMember) { cm ->
                    (!cm.isObserver && !(wrapper.message.creatorId == UserManager.currentUserId))
                } as O
    }
}
