/*
 * Describes one pending comment-reply upload. It carries the same file metadata as a comment
 * upload, but one level deeper: its parent is the comment rather than the post, and its events and
 * error data identify a reply.
 */
package co.prisator.channels.util.uploads.message.commentReply

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageFileUploadMetadata
import co.prisator.channels.util.uploads.message.MessageUploadMetadata

class CommentReplyUpload(
    override val channel: Channel,
    val commentReply: CommentReplyWrapper,
    private val videoPath: String,
    private val imagePath: String?
) : MessageUploadMetadata {
    /**
     * This map is evaluated once, at construction. The extra commentReplyId key lets error reports
     * tell the reply apart from the comment it answers.
     */
    override val errorData: Map<String, String> = mapOf(
        "userId" to UserManager.currentUserId,
        "channelId" to channel.id,
        "postId" to commentReply.postId,
        "commentId" to commentReply.commentId,
        "commentReplyId" to commentReply.messageId
    )
    override val parentId get() = commentReply.commentId
    override val message: Message = commentReply.message
    override val videoUploadEvent: UploadEvent = UploadEvent.REPLY_VIDEO
    override val thumbnailUploadEvent: UploadEvent = UploadEvent.REPLY_VIDEO_THUMBNAIL
    /**
     * The argument order follows the MessageFileUploadMetadata constructor, the same order
     * CommentUpload uses.
     */
    override val uploadMetadata: MessageFileUploadMetadata = MessageFileUploadMetadata(
        commentReply.message, commentReply.videoFileReference, commentReply.thumbFileReference,
        videoPath, imagePath, commentReply.imagePayload, commentReply.videoPayload
    )
}
