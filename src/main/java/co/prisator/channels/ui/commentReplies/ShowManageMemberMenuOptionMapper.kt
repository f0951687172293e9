/*
 * Synchronously maps the channel-edit permission to true only when the user can edit and the fixed
 * message was written by someone else.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Message

internal class ShowManageMemberMenuOptionMapper(private val message: Message) :
    Function<Boolean, Boolean> {

    public override fun apply(canEditChannel: Boolean): Boolean {
        return canEditChannel && message.creatorId != UserManager.currentUserId
    }
}
