/*
 * Sets the fixed positions of the three sections, used as each section type's default index.
 */
package co.prisator.channels.ui.commentReplies

enum class CommentRepliesSectionIndex(val index: Int) {
    COMMENT(0),
    COMMENT_REPLIES_HEADER(1),
    COMMENT_REPLIES_LIST(2)
}
