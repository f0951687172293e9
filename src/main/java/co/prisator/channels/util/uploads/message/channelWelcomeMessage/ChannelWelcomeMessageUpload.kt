/*
 * Describes the upload of a channel's welcome message video. It wraps the welcome message and a
 * local video path, uses the channel id as the parent id, and reports the welcome-message
 * thumbnail and video upload events. Its file upload metadata is built once, from the wrapper's
 * file references and payloads plus the video path.
 */
package co.prisator.channels.util.uploads.message.channelWelcomeMessage

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageFileUploadMetadata
import co.prisator.channels.util.uploads.message.MessageUploadMetadata

class ChannelWelcomeMessageUpload(
    override val channel: Channel,
    val channelWelcomeMessage: WelcomeMessageWrapper,
    val videoPath: String
) : MessageUploadMetadata {
    override val message: Message =
        channelWelcomeMessage.message

    override val parentId: String
        get() = channel.id

    /**
     * Evaluated once at construction, so userId records the user who was current when the upload
     * was created, not when an error is reported.
     */
    override val errorData: Map<String, String> =
        mapOf(
            Pair("userId", UserManager.currentUserId),
            Pair("channelId", channel.id),
            Pair("welcomeMessageId", message.id)
        )

    override val thumbnailUploadEvent: UploadEvent
        get() = UploadEvent.WELCOME_MESSAGE_VIDEO_THUMBNAIL

    override val videoUploadEvent: UploadEvent
        get() = UploadEvent.WELCOME_MESSAGE_VIDEO

    override val uploadMetadata =
        MessageFileUploadMetadata(
            message,
            channelWelcomeMessage.videoFileReference,
            channelWelcomeMessage.thumbFileReference,
            videoPath,
            null,
            channelWelcomeMessage.imagePayload,
            channelWelcomeMessage.videoPayload
        )
}
