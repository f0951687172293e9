/*
 * Given the channel-edit permission, yields LiveData that is always true for editors and otherwise
 * follows whether the message belongs to the current user.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

internal class ShowDeleteMenuOptionSwitchMap(private val viewModel: MessageCellViewModel) :
    Function<Boolean, LiveData<Boolean>> {

    public override fun apply(canEditChannel: Boolean): LiveData<Boolean> {
        return viewModel.isCurrentUsersMessage.map { isCurrentUsersMessage ->
            if (canEditChannel) true else isCurrentUsersMessage
        }
    }
}
