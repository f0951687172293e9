/*
 * Builds the shared pieces of a post upload from a channel, post and post message. It adds an
 * optional link attachment. When a video attachment URL is given, it also adds a separate
 * attachment message, its Attachment and its upload metadata, all tied to the post message id.
 * Subclasses supply the post message upload metadata.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.VideoAttachmentWrapper
import co.prisator.channels.util.generateUUID
import java.io.Serializable
import java.util.Date

/**
 * Metadata used to populate the Post, PostMessage, and Attachment objects
 * when uploading a PostMessage.
 */
abstract class PostUploadMetadata(
    val channel: Channel,
    val post: Post,
    val postMessage: Message,
    linkUrlString: String?,
    videoAttachmentUrl: String?
) : Serializable {

    /**
     * init assigns this together with videoAttachment and videoAttachmentUploadMetadata, and
     * either all three are set or all three are null.
     */
    val attachmentMessage: Message?

    val viewer = Viewer(
        _id = UserManager.currentUserId,
        isObserver = false
    )
    /**
     * Only a null or empty link skips the attachment; a whitespace-only string still creates one.
     */
    val linkAttachment = if (!linkUrlString.isNullOrEmpty()) {
        Attachment(
            id = generateUUID(),
            parentMessageId = postMessage.id,
            timeStamp = Date().time.toDouble(),
            url = linkUrlString
        )
    } else {
        null
    }

    val videoAttachment: Attachment?

    val videoAttachmentUploadMetadata: VideoAttachmentUploadMetadata?

    init {
        if (!videoAttachmentUrl.isNullOrEmpty()) {
            // The attachment message keeps only the file name, so ".../v/a.mp4" becomes "a.mp4".
            // It passes null where the post message takes its photo file name.
            attachmentMessage = Message(
                generateUUID(),
                false,
                videoAttachmentUrl.substringAfterLast("/"),
                null,
                UserManager.currentUserId,
                false
            )

            // Parented to the post message and carrying the attachment message, with a millisecond
            // time stamp.
            videoAttachment = Attachment(
                generateUUID(),
                postMessage.id,
                Date().time.toDouble(),
                null,
                attachmentMessage
            )

            videoAttachmentUploadMetadata = VideoAttachmentUploadMetadata(
                VideoAttachmentWrapper(
                    channel.id,
                    post.id,
                    videoAttachment
                ),
                videoAttachmentUrl
            )
        } else {
            attachmentMessage = null
            videoAttachment = null
            videoAttachmentUploadMetadata = null
        }
    }

    /**
     * Rebuilt on every read, so it always carries the user id current at that moment.
     */
    val errorData: Map<String, String>
        get() {
            return mapOf(
                "userId" to UserManager.currentUserId,
                "channelId" to channel.id,
                "postId" to post.id,
                "postMessageId" to postMessage.id
            )
        }

    abstract val postMessageUploadMetadata: PostMessageUploadMetadata?
}
