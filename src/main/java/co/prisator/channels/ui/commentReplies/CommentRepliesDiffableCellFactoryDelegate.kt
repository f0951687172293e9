/*
 * Combines the message-cell and comment-view callbacks and adds a notice sent while each section
 * is built.
 */
package co.prisator.channels.ui.commentReplies

import co.prisator.channels.ui.post.CommentViewItemDelegate

interface CommentRepliesDiffableCellFactoryDelegate :
    MessageCellItemDelegate,
    CommentViewItemDelegate {
    fun sectionsLoaded()
}
