/*
 * Emits a boolean for each message that is true when the view model's channel member has any role
 * other than "leader". Each new message re-subscribes to the member stream.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.models.Message

internal class ShouldShowMemberUiProvider(

    private val liveMessage: LiveData<Message>,
    private val viewModel: MessageCellViewModel
) : () -> LiveData<Boolean> {

    public override fun invoke(): LiveData<Boolean> {
        return liveMessage.switchMap { message -> viewModel.messageChannelMember.map { member -> member.role != "leader" } }
    }
}
