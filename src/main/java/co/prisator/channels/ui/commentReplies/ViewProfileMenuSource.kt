/*
 * Produces a LiveData that is true for each message not created by the current user, so the
 * view-profile option shows only on other people's messages.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Message

internal class ViewProfileMenuSource(
    private val liveMessage: LiveData<Message>
) : Function0<LiveData<Boolean>> {
    override fun invoke(): LiveData<Boolean> {
        return Transformations.map(liveMessage) { message: Message ->
            message.creatorId != UserManager.currentUserId
        }
    }
}
