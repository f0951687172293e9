/*
 * Builds the upload metadata for an appreciation message. At construction it creates an
 * Appreciation from the channel, the current user id and the wrapper's message. It then wraps the
 * wrapper's file references and payloads, together with the given local video and photo paths, in
 * a MessageFileUploadMetadata. The upload's id is the appreciation id and its parent is the
 * channel. The video and the thumbnail use the two appreciation upload events.
 */
package co.prisator.channels.util.uploads.appreciation

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageFileUploadMetadata
import co.prisator.channels.util.uploads.message.MessageUploadMetadata

class AppreciationUpload(
    appreciationId: String,
    override val channel: Channel,
    val appreciationMessageWrapper: AppreciationMessageWrapper,
    type: String,
    videoPath: String?,
    photoPath: String?
    ) : MessageUploadMetadata {
    val appreciation: Appreciation
    override val message: Message
    override val uploadMetadata: MessageFileUploadMetadata
    override val videoUploadEvent: UploadEvent
    override val thumbnailUploadEvent: UploadEvent

    init {
        // UserManager.currentUserId is read once here, while errorData reads it again on every
        // access, so the two can differ if the current user changes after construction.
        appreciation = Appreciation(
            appreciationId,
            channel.id,
            channel.userId,
            UserManager.currentUserId,
            type,
            appreciationMessageWrapper.message
        )
        // The message is taken from the Appreciation rather than straight from the wrapper, so the
        // metadata and the stored appreciation refer to the same message object.
        message = appreciation.message
        val videoFileReference = appreciationMessageWrapper.videoFileReference
        val thumbFileReference = appreciationMessageWrapper.thumbFileReference
        val imagePayload = appreciationMessageWrapper.imagePayload
        val videoPayload = appreciationMessageWrapper.videoPayload
        this.uploadMetadata = MessageFileUploadMetadata(
            message,
            videoFileReference,
            thumbFileReference,
            videoPath,
            photoPath,
            imagePayload,
            videoPayload
        )

        videoUploadEvent = UploadEvent.APPRECIATION_VIDEO
        thumbnailUploadEvent = UploadEvent.APPRECIATION_THUMBNAIL
    }

    /**
     * Rebuilt on every read; the keys mix camelCase and message_id as they stand.
     */
    override val errorData: Map<String, String>
        get() = mapOf(
            "userId" to UserManager.currentUserId,
            "channelId" to channel.id,
            "appreciationId" to appreciation.id,
            "type" to appreciation.cardType,
            "message_id" to message.id
        )
    override val id: String
        get() = appreciation.id
    override val parentId: String
        get() = channel.id
}
