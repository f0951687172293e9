/*
 * Builds the upload description for one extra in a channel. The constructor creates an Extra model
 * and takes its Message from it. It then packages the extra's cache file references, payloads and
 * local paths into the metadata that the message upload pipeline uses. Video and thumbnail
 * metadata are built for every extra. Document metadata is built only when both a document name
 * and a local document path exist. Tracking ids and error data come from the extra and its
 * channel. The upload events are fixed once, at construction, from the content type.
 */
package co.prisator.channels.util.uploads.extra

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra
import co.prisator.channels.models.ExtraMetadata
import co.prisator.channels.models.Message
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.uploads.DocumentFileUploadMetadata
import co.prisator.channels.util.uploads.FileReferenceUploadPayload
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageFileUploadMetadata
import co.prisator.channels.util.uploads.message.MessageUploadMetadata
import java.util.Date

/**
 * A null extraId means a new extra that gets a generated UUID. A non-null extraId means an
 * existing extra that keeps its id.
 */
class ExtraUpload(extraId: String?, createdAt: Date?, override val channel: Channel, type: String, contentType: String, meta: ExtraMetadata, title: String, description: String?, categoryIds: List<String>, videoPath: String?, documentPath: String?) : MessageUploadMetadata {
    val extra: Extra
    override val message: Message
    override val uploadMetadata: MessageFileUploadMetadata
    val documentUploadMetadata: DocumentFileUploadMetadata?
    var documentUploadEvent: UploadEvent
        private set
    override val videoUploadEvent: UploadEvent
    override val thumbnailUploadEvent: UploadEvent
    override val parentId: String
        get() = channel.id
    override val id: String
        get() = extra.id
    /**
     * The current user id is read on each access, not captured at construction.
     */
    override val errorData: Map<String, String>
        get() = mapOf(
            "userId" to UserManager.currentUserId,
            "channelId" to channel.id,
            "extraId" to extra.id,
            "type" to extra.type
        )

    init {
        // An extra with an existing id or a link is created already uploaded
        extra = Extra(extraId ?: generateUUID(), channel.id, type, contentType, title, meta, description, extraId != null || contentType == "link", createdAt, 0, categoryIds.toMutableList(), UserManager.currentUserId)
        message = extra.message
        val videoFileReference: FileReference = extra.cacheItem.videoFileReference
        val thumbFileReference: FileReference = extra.imageCacheItem.thumbFileReference
        val imagePayload: FileReferenceUploadPayload = extra.imagePayload
        val videoPayload: FileReferenceUploadPayload = extra.videoPayload
        // The video path goes into the message-level metadata. The fifth argument is passed as
        // null here.
        uploadMetadata = MessageFileUploadMetadata(message, videoFileReference, thumbFileReference, videoPath, null, imagePayload, videoPayload)
        // Both values are required. For example, a document name with no local path leaves this
        // null, and the service's uploadFileDocument step then skips straight to the next task.
        documentUploadMetadata = if (extra.metadata.documentName != null && documentPath != null) {
            DocumentFileUploadMetadata(extra.id, extra.metadata.documentName, extra.getDocumentFileReference().uploadUrl, extra.getDocumentPayload(), documentPath)
        } else {
            null
        }
        // This has a private setter, but the shown code assigns it only here.
        documentUploadEvent = UploadEvent.EXTRA_DOCUMENT
        videoUploadEvent = UploadEvent.EXTRA_VIDEO
        // Only photo extras report their image as EXTRA_PHOTO. Link, document, video and any other
        // content type use EXTRA_VIDEO_THUMBNAIL.
        thumbnailUploadEvent = if (contentType == "photo") UploadEvent.EXTRA_PHOTO else UploadEvent.EXTRA_VIDEO_THUMBNAIL
    }
}
