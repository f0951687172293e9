/*
 * Groups the screen's three sections into one paginated model. The sections property builds a new
 * list on each read, always ordered comment, header, replies.
 */
package co.prisator.channels.ui.commentReplies

import co.prisator.channels.ui.diffable.PaginatedSections

class CommentRepliesViewSections(
    val comment: CommentRepliesSectionType.Comment,
    val commentRepliesHeader: CommentRepliesSectionType.CommentRepliesHeader,
    val commentRepliesList: CommentRepliesSectionType.CommentRepliesList
) : PaginatedSections<CommentRepliesSectionType>() {

    override val sections: List<CommentRepliesSectionType> get() =
        listOf(comment, commentRepliesHeader, commentRepliesList)
}
