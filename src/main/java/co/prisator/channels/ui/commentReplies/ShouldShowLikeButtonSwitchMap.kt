/*
 * Decides whether the like button shows for a wrapped message by nesting switchMaps over the view
 * model's member, liked, flag-button and delete-button streams, ending in one map.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.messages.ActionableMessageWrapper

internal class ShouldShowLikeButtonSwitchMap(private val viewModel: MessageCellViewModel) :
    Function<ActionableMessageWrapper, LiveData<*>> {

    public override fun apply(wrapper: ActionableMessageWrapper): LiveData<*> {
        // A change at any level rebuilds the levels inside it. The map emits only after all four
        // sources have values. The result is true only for a likable message, a non-observer
        // member, a message that is already liked or not written by the current user, and both
        // other buttons hidden; an unliked own message gives false.
        return viewModel.messageChannelMember.switchMap { member ->
            viewModel.isLiked.switchMap { isLiked ->
                viewModel.shouldShowFlagButton.switchMap { showFlagButton ->
                    viewModel.shouldShowDeleteButton.map { showDeleteButton ->
                        viewModel.isLikable && !member.isObserver &&
                                (isLiked || wrapper.message.creatorId != UserManager.currentUserId) &&
                                !showFlagButton && !showDeleteButton
                    }
                }
            }
        }
    }
}
