/*
 * Switch function from a message wrapper to the viewer repository's viewer stream for the current
 * user.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.messages.ActionableMessageWrapper

/**
 * Switches from the [ActionableMessageWrapper] LiveData to the Viewer LiveData.
 */
class LiveViewerSwitch<I, O>(
    private val viewModel: MessageCellViewModel
) : Function<I, O> {
    override fun apply(input: I): O {
        val wrapper = input as ActionableMessageWrapper
        // The current user id is read for each wrapper, not at construction.
        return viewModel._repositoryBundle.viewerRepository.getViewer(wrapper, UserManager.currentUserId) as O
    }
}
