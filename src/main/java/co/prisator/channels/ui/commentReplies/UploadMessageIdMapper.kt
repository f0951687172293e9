/*
 * Maps an ActionableMessageWrapper emission to the view model's message id; the wrapper is only
 * cast, never read.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.models.messages.ActionableMessageWrapper

internal class UploadMessageIdMapper(private val viewModel: MessageCellViewModel) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        // Any other input type fails this cast.
        o as ActionableMessageWrapper
        return viewModel.message.id
    }
}
