/*
 * Callable giving a stream of whether each message was created by the current user.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Message

class IsCurrentUsersMessageLiveData(
    private val liveMessage: LiveData<Message>
) : () -> LiveData<Boolean> {
    operator override fun invoke(): LiveData<Boolean> {
        // With distinctUntilChanged, a run of messages by the current user emits true once, and
        // the next message by someone else emits false.
        return Transformations.distinctUntilChanged(
                Transformations.map(
                        liveMessage,
                        Function<Message, Boolean> { message ->
                            message.creatorId == UserManager.currentUserId
                        }))
    }
}
