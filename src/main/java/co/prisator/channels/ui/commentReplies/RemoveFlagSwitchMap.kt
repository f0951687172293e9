/*
 * Turns an ActionableMessageWrapper into a LiveData of the flag the current user may remove. It
 * re-queries the flag repository whenever the member's edit right changes, switching between the
 * any-flag and own-flag lookups.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.models.messages.ActionableMessageWrapper

internal class RemoveFlagSwitchMap(private val viewModel: MessageCellViewModel) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        // The input must be an ActionableMessageWrapper; any other value fails the cast.
        val wrapper = o as ActionableMessageWrapper
        // Channel editors see any flag on the message; other members only their own.
        return Transformations.switchMap(viewModel._currentUserChannelMember.canEditChannel) { canEditChannel: Boolean? -> if (canEditChannel as Boolean) viewModel.flagRepository.getAnyFlag(wrapper) else viewModel.flagRepository.getFlag(wrapper, UserManager.currentUserId) }
    }
}
