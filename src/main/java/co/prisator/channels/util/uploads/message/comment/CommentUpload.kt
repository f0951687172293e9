/*
 * Describes one pending comment upload. It bundles the channel, the comment wrapper and the local
 * video and optional image paths, and exposes them through MessageUploadMetadata so that generic
 * upload code can send the files, tag events and report errors.
 */
package co.prisator.channels.util.uploads.message.comment

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageFileUploadMetadata
import co.prisator.channels.util.uploads.message.MessageUploadMetadata

class CommentUpload(
    override val channel: Channel,
    val comment: CommentWrapper,
    private val videoPath: String,
    private val imagePath: String?
) : MessageUploadMetadata {
    /**
     * This map is built once, at construction. The user id it records is whoever was current when
     * the upload was created.
     */
    override val errorData: Map<String, String> = mapOf(
        "userId" to UserManager.currentUserId,
        "channelId" to channel.id,
        "postId" to comment.postId,
        "commentId" to comment.messageId
    )
    override val parentId get() = comment.postId
    override val message = comment.message
    override val videoUploadEvent = UploadEvent.COMMENT_VIDEO
    override val thumbnailUploadEvent = UploadEvent.COMMENT_VIDEO_THUMBNAIL
    override val uploadMetadata = MessageFileUploadMetadata(
        comment.message,
        comment.videoFileReference,
        comment.thumbFileReference,
        videoPath,
        imagePath,
        comment.imagePayload,
        comment.videoPayload
    )
}
