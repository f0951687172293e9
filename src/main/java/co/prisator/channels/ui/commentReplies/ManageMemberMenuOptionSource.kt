/*
 * Builds a Boolean LiveData that, for each emitted message, follows the current member's
 * canEditChannel stream and passes it through ShowManageMemberMenuOptionMapper built for that
 * message.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.models.Message
import co.prisator.channels.models.canEditChannel

internal class ManageMemberMenuOptionSource(private val liveMessage: LiveData<Message>, private val viewModel: MessageCellViewModel) : Function0<LiveData<Boolean>> {
    override fun invoke(): LiveData<Boolean> {
        // switchMap drops the mapping for the previous message when a new one arrives, so only the
        // latest message decides the result.
        return Transformations.switchMap(liveMessage) { message: Message -> Transformations.map(viewModel._currentUserChannelMember.canEditChannel, ShowManageMemberMenuOptionMapper(message)) }
    }
}
