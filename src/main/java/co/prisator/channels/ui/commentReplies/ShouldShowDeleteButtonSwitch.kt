package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations
import co.prisator.channels.models.Message

/**
 * Maps a message to whether its id is in the list of recently uploaded messages.
 */
class ShouldShowDeleteButtonSwitch<I, O>(
    private val viewModel: MessageCellViewModel
) : Function<I, O> {
    override fun apply(input: I): O {
        val message = input as Message
        // Membership compares the captured message id by equals and is re-checked whenever the
        // recently uploaded list emits.
        return Transformations.map(
                viewModel._recentlyUploadedList,
                Function<List<String>, Boolean>({ list -> list.contains(message.id) })) as O
    }
}
