/*
 * Turns a message wrapper into a stream of whether the like repository holds a like by the current
 * user on it.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.messages.ActionableMessageWrapper

class IsLikedByCurrentUserSwitch<I, O>(
    private val viewModel: MessageCellViewModel
) : Function<I, O> {
    override fun apply(input: I): O {
        val wrapper = input as ActionableMessageWrapper
        // A null like maps to false, and any non-null like maps to true.
        return Transformations.map(
                viewModel.likeRepository.getLike(UserManager.currentUserId,
                        wrapper),
                Function<co.prisator.channels.models.Like?, Boolean> { like -> like != null }) as O
    }
}
