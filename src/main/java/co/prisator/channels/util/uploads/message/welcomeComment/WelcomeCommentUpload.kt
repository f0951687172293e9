/*
 * Describes one pending welcome-comment upload, keyed by a welcome id where the question-comment
 * variant uses a question id. Besides the MessageUploadMetadata members, it builds a Welcome
 * object from the welcome id and the channel id. WelcomeCommentUploadService writes that object
 * when the parent welcome document is missing. Every value except parentId is fixed at
 * construction.
 */
package co.prisator.channels.util.uploads.message.welcomeComment

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.Welcome
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageFileUploadMetadata
import co.prisator.channels.util.uploads.message.MessageUploadMetadata

class WelcomeCommentUpload(
        override val channel: Channel,
        val welcomeId: String,
        val welcomeComment: WelcomeCommentWrapper,
        private val videoPath: String,
        private val photoPath: String?) : MessageUploadMetadata {
    /**
     * Read from the welcomeId constructor argument, whereas errorData and the service's document
     * paths read welcomeComment.welcomeId.
     */
    override val parentId get() = welcomeId

    /**
     * welcomeId is passed as both the first and the third Welcome argument, with the channel id
     * between them.
     */
    val welcome = Welcome(welcomeId, channel.id, welcomeId)

    /**
     * Captured once at construction, including the user id current at that time.
     */
    override val errorData: Map<String, String> = mapOf(
            "userId" to UserManager.currentUserId,
            "channelId" to channel.id,
            "welcomeId" to welcomeComment.welcomeId,
            "welcomeCommentId" to welcomeComment.messageId
    )

    override val message: Message = welcomeComment.message

    override val thumbnailUploadEvent: UploadEvent = UploadEvent.WELCOME_COMMENT_VIDEO_THUMBNAIL

    override val videoUploadEvent: UploadEvent = UploadEvent.WELCOME_COMMENT_VIDEO

    /**
     * Positional arguments must follow MessageFileUploadMetadata's constructor order; photoPath
     * may be null.
     */
    override val uploadMetadata: MessageFileUploadMetadata = MessageFileUploadMetadata(
            welcomeComment.message,
            welcomeComment.videoFileReference,
            welcomeComment.thumbFileReference,
            videoPath,
            photoPath,
            welcomeComment.imagePayload,
            welcomeComment.videoPayload
    )
}
