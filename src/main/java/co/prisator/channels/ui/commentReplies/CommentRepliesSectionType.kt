/*
 * Defines the three section kinds of the replies screen as a sealed hierarchy. Each kind carries
 * its own data plus the index, orientation and padding that DiffableSections.Type requires. The
 * defaults take the index from CommentRepliesSectionIndex, with vertical layout and default
 * padding, so callers normally pass only the data.
 */
package co.prisator.channels.ui.commentReplies

import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.ui.customViews.bindableItems.HeaderViewItemText
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class CommentRepliesSectionType : DiffableSections.Type {
    /**
     * The comment may be null, and the cell factory then emits no row for this section.
     */
    class Comment(
        val comment: CommentWrapper?,
        override val index: Int = CommentRepliesSectionIndex.COMMENT.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : CommentRepliesSectionType()

    /**
     * When isVisible is false the section stays in the list, but the factory returns no header
     * item.
     */
    class CommentRepliesHeader(
        val headerViewText: HeaderViewItemText,
        val isVisible: Boolean,
        override val index: Int = CommentRepliesSectionIndex.COMMENT_REPLIES_HEADER.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : CommentRepliesSectionType()

    class CommentRepliesList(
        val repliesList: List<Message>,
        override val index: Int = CommentRepliesSectionIndex.COMMENT_REPLIES_LIST.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : CommentRepliesSectionType()
}
