/*
 * Callable that maps a message stream to a stream of date strings, with formatting delegated to
 * the view model's getDate.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.models.Message

class DateLiveData(
    private val liveMessage: LiveData<Message>,
    private val viewModel: MessageCellViewModel
) : () -> LiveData<String> {
    operator override fun invoke(): LiveData<String> {
        // Recomputed for every emitted message, including repeats.
        return Transformations.map(liveMessage, Function<Message, String> { message -> viewModel.getDate(message) })
    }
}
