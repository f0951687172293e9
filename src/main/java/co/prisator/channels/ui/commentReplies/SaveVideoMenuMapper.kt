/*
 * Maps a permission Boolean to whether the save-video option shows: true only when it is permitted
 * and the message is neither audio-only nor a photo.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function

internal class SaveVideoMenuMapper(private val viewModel: MessageCellViewModel) : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        var result = false
        if (o as Boolean) {
            // Comparing with false means a null audioOnly or isPhoto also hides the option.
            result = viewModel.message.audioOnly == false
                    && viewModel.message.isPhoto == false
        }
        return result
    }
}
