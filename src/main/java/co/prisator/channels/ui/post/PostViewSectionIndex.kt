/*
 * The fixed position of each post playback section, used as each section's default index.
 */
package co.prisator.channels.ui.post

enum class PostViewSectionIndex(val index: Int) {
    POST_HEADER(0),
    DESCRIPTION(1),
    VIEWERS(2),
    ATTACHMENTS(3),
    ADD_COMMENT_HEADER(4),
    PENDING_UPLOADS_HEADER(5),
    COMMENTS_LIST(6)
}
