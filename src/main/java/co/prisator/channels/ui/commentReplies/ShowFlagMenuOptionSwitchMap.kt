/*
 * Given the channel-edit permission, emits whether the flag menu option shows. It switches on the
 * view model's remove-flag option and then maps the live message.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Message

internal class ShowFlagMenuOptionSwitchMap(
    private val viewModel: MessageCellViewModel,
    private val liveMessage: LiveData<Message>
) : Function<Boolean, LiveData<Boolean>> {

    public override fun apply(canEditChannel: Boolean): LiveData<Boolean> {
        // True only for a flaggable message written by someone else, seen by a non-editor while
        // the remove-flag option is hidden. For example, an editor always gets false.
        return viewModel.showRemoveFlagMenuOption.switchMap { showRemoveFlagMenuOption ->
            liveMessage.map { m ->
                m.creatorId != UserManager.currentUserId && viewModel.isFlaggableMessage &&
                        !canEditChannel && !showRemoveFlagMenuOption
            }
        }
    }
}
