/*
 * Maps a message wrapper to whether its message has any likes.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.models.messages.ActionableMessageWrapper

class IsLikedMapper<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        val wrapper = input as ActionableMessageWrapper
        val likesCount = wrapper.message.likesCount
        // A null likesCount, or a count of zero, gives false.
        return (if (likesCount != null) likesCount > 0 else false) as O
    }
}
