/*
 * Builds the delete-button visibility as boolean LiveData by switch-mapping each emitted message
 * through ShouldShowDeleteButtonSwitch, which is given the cell view model.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.models.Message

internal class ShouldShowDeleteButtonProvider(

    private val liveMessage: LiveData<Message>,
    private val viewModel: MessageCellViewModel
) : () -> LiveData<Boolean> {

    public override fun invoke(): LiveData<Boolean> {
        // Each new message drops the previous inner source, so only the latest message's result is
        // emitted.
        return Transformations.switchMap(liveMessage, ShouldShowDeleteButtonSwitch(viewModel))
    }
}
