/*
 * Turns each comment-replies section into Groupie groups for a paginated list, with
 * itemsForSection dispatching on the sealed section type to one builder per section. Comment and
 * reply rows become MessageCellItem instances whose cell view models are created lazily through
 * the shared CommentRepliesViewModel. A cell view model is therefore only built when its item
 * first reads it. All items share the context, lifecycle owner and delegate given to the
 * constructor.
 */
package co.prisator.channels.ui.commentReplies

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.ui.customViews.bindableItems.HeaderViewItem
import co.prisator.channels.ui.paginated.PaginatedCellFactory

import com.xwray.groupie.Group

class CommentRepliesCellFactory(
    val viewModel: CommentRepliesViewModel,
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val delegate: CommentRepliesDiffableCellFactoryDelegate
) : PaginatedCellFactory<CommentRepliesViewSections, CommentRepliesSectionType>() {

    override fun itemsForSection(sectionType: CommentRepliesSectionType): List<Group> {
        // This runs on every call, so the delegate is notified once for each section built, not
        // once per load.
        delegate.sectionsLoaded()

        // The when is exhaustive over the sealed class, so adding a section subtype requires a new
        // branch here.
        return when (sectionType) {
            is CommentRepliesSectionType.Comment -> getCommentViewItem(sectionType)

            is CommentRepliesSectionType.CommentRepliesHeader -> getCommentRepliesHeaderItem(sectionType)

            is CommentRepliesSectionType.CommentRepliesList -> getCommentReplies(sectionType)
        }
    }

    fun getCommentViewItem(sectionType: CommentRepliesSectionType.Comment) =
        mutableListOf<MessageCellItem>().apply {
            val comment = sectionType.comment
            // A null comment gives an empty list, so the comment section renders no row instead of
            // failing.
            if (comment != null) {
                add(
                    MessageCellItem(
                        id = comment.messageId.hashCode().toLong(),
                        message = comment.message,
                        context = context,
                        lifecycleOwner = lifecycleOwner,
                        viewModel = lazy {
                            // Comments use createCommentCellViewModel, while replies below use
                            // getReplyCellViewModel. Both run only when the item first reads the
                            // lazy value.
                            viewModel.createCommentCellViewModel(comment)
                        },
                        delegate = delegate
                    )
                )
            }
        }

    fun getCommentRepliesHeaderItem(sectionType: CommentRepliesSectionType.CommentRepliesHeader): List<HeaderViewItem> {
        // A hidden header keeps its section but yields no item. When it is shown, the item id is
        // the section index, which is 1 by default.
        return if (!sectionType.isVisible) {
            emptyList()
        } else listOf(
            HeaderViewItem(
                sectionType.index.toLong(),
                context,
                sectionType.headerViewText,
                2131165386,
                2131886578,
                2131165386,
                2131886484,
                lifecycleOwner
            )
        )
    }

    /**
     * Builds one item per reply in list order, with the id taken from the message id's hashCode.
     * An empty list gives an empty section.
     */
    fun getCommentReplies(sectionType: CommentRepliesSectionType.CommentRepliesList) =
        sectionType.repliesList.map { message ->
            MessageCellItem(
                id = message.id.hashCode().toLong(),
                message = message,
                context = context,
                lifecycleOwner = lifecycleOwner,
                viewModel = lazy {
                    viewModel.getReplyCellViewModel(message)
                },
                delegate = delegate
            )
        }
}
