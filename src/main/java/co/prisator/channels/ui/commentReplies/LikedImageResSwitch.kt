/*
 * Turns a liked flag into a stream of heart icon resource ids that follows the view model's
 * isLikedByCurrentUser stream.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.Transformations

class LikedImageResSwitch<I, O>(
    private val viewModel: MessageCellViewModel
) : Function<I, O> {
    override fun apply(input: I): O {
        val isLiked = input as Boolean
        // The current user's like wins and gives red filled; otherwise a true input gives grey
        // filled; otherwise grey outline.
        return Transformations.map(viewModel.isLikedByCurrentUser) { isCurrentLiked ->
                    if (isCurrentLiked)
                        viewModel._mainResourceProvider.getHeartRedFilledResId()
                    else if (isLiked)
                        viewModel._mainResourceProvider.getHeartGreyFilledResId()
                    else
                        viewModel._mainResourceProvider.getHeartGreyOutlineResId()
                } as O
    }
}
