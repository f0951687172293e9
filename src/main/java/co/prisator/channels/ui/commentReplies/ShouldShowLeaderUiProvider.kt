/*
 * Produces boolean LiveData that is true only when the message creator is the view model's channel
 * member and that member's role is exactly "leader".
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.models.Message

internal class ShouldShowLeaderUiProvider(

    private val liveMessage: LiveData<Message>,
    private val viewModel: MessageCellViewModel
) : () -> LiveData<Boolean> {

    public override fun invoke(): LiveData<Boolean> {
        // Every new message re-subscribes to the member stream, so a change in either source
        // recomputes the result.
        return liveMessage.switchMap { message ->
            viewModel.messageChannelMember.map { member -> message.creatorId == member.userId && member.role == "leader" }
        }
    }
}
