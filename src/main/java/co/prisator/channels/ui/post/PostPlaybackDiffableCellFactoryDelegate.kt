/*
 * One listener type that the cell factory gives to header, attachment and comment items.
 */
package co.prisator.channels.ui.post

interface PostPlaybackDiffableCellFactoryDelegate: PostHeaderItemDelegate, PostAttachmentItemViewDelegate, CommentViewItemDelegate {
    fun sectionsLoaded()
    fun ignoreNextTap(): Boolean
}
