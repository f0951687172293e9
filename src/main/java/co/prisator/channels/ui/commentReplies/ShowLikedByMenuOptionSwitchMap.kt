/*
 * Combines the liked state passed in with whether the message belongs to the current user,
 * emitting true only when both hold.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

internal class ShowLikedByMenuOptionSwitchMap(private val viewModel: MessageCellViewModel) :
    Function<Boolean, LiveData<Boolean>> {

    public override fun apply(isLiked: Boolean): LiveData<Boolean> {
        return viewModel.isCurrentUsersMessage.map { isCurrentUsersMessage -> isLiked && isCurrentUsersMessage }
    }
}
