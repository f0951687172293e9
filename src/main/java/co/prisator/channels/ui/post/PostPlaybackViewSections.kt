/*
 * Holds one instance of each of the seven section types and gives them as the ordered list the
 * diffable base renders.
 */
package co.prisator.channels.ui.post

import co.prisator.channels.ui.diffable.DiffableSections

class PostPlaybackViewSections(
    val postHeader: PostPlaybackSectionType.PostHeader,
    val expandableDescription: PostPlaybackSectionType.ExpandableDescription,
    val viewerList: PostPlaybackSectionType.ViewerList,
    val attachments: PostPlaybackSectionType.Attachments,
    val addCommentHeader: PostPlaybackSectionType.AddCommentHeader,
    val pendingUploadsHeader: PostPlaybackSectionType.PendingUploadsHeader,
    val commentList: PostPlaybackSectionType.CommentList
) : DiffableSections<PostPlaybackSectionType> {
    /**
     * A new list is built on every read, in the order of PostViewSectionIndex 0 to 6.
     */
    override val sections: List<PostPlaybackSectionType>
        get() = listOf(postHeader, expandableDescription, viewerList, attachments,
            addCommentHeader, pendingUploadsHeader, commentList)

}
