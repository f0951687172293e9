package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.models.messages.ActionableMessageWrapper

internal class ShouldShowFlagButtonSwitchMap(private val viewModel: MessageCellViewModel) :
    Function<ActionableMessageWrapper, LiveData<*>> {

    /**
     * Emits the flag lookup itself, not a Boolean; a change in edit permission swaps which lookup
     * is observed.
     */
    public override fun apply(wrapper: ActionableMessageWrapper): LiveData<*> {
        // users who can edit the channel see any flag on the message,
        // everyone else only the flag set by the current user
        return viewModel._currentUserChannelMember.canEditChannel
            .switchMap { canEditChannel ->
                if (canEditChannel) {
                    viewModel.flagRepository.getAnyFlag(wrapper)
                } else {
                    // currentUserId is read only when the permission emits, so a user change is
                    // not picked up until then.
                    viewModel.flagRepository.getFlag(wrapper, UserManager.currentUserId)
                }
            }
    }
}
