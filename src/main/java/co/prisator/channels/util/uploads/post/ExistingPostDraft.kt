/*
 * Holds editable draft fields for an existing post, seeding title and description from it while
 * link and video start null.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.models.Post

class ExistingPostDraft(val post: Post) : PostDraft {
    val postId: String = post.id
    val channelId: String = post.channelId
    override var title: String? = post.title
    override var description: String? = post.description
    override var linkUrl: String? = null
    override var videoAttachmentUri: String? = null
}
