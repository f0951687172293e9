/*
 * Bundles what uploading edits to an existing post needs: the set of modifications, the new title
 * and description, and the original link and video attachments.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.ui.postDraft.ExistingPostDraftModification

/**
 * The link handed to the base class is null whenever it equals the original link attachment's URL,
 * so an unchanged link passes null.
 */
class ExistingPostUploadMetadata(
    val modifications: Set<ExistingPostDraftModification>,
    channel: Channel,
    post: Post,
    postMessage: Message,
    val title : String,
    val description : String?,
    val originalLinkAttachment: Attachment?,
    val originalVideoAttachment: Attachment?,
    link: String?,
    videoAttachmentUrl : String?
) : PostUploadMetadata(channel, post, postMessage, if (originalLinkAttachment?.url==link) null else link, videoAttachmentUrl) {
    override var postMessageUploadMetadata: PostMessageUploadMetadata? = null
}
