/*
 * Describes one pending question-comment upload. It carries the channel, the wrapped comment, a
 * local video path and an optional photo path, and exposes them through the MessageUploadMetadata
 * members. Every value except parentId is computed once, when the object is built from the
 * wrapper. parentId is a getter that reads the question id each time it is accessed.
 */
package co.prisator.channels.util.uploads.message.questionComment

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.message.MessageFileUploadMetadata
import co.prisator.channels.util.uploads.message.MessageUploadMetadata

class QuestionCommentUpload(
        override val channel: Channel,
        val questionComment: QuestionCommentWrapper,
        private val videoPath: String,
        private val photoPath: String?) : MessageUploadMetadata {
    override val parentId get() = questionComment.questionId

    /**
     * Built once at construction, so the user id recorded is whatever UserManager reports at that
     * moment, not when an error later happens.
     */
    override val errorData: Map<String, String> = mapOf(
            "userId" to UserManager.currentUserId,
            "channelId" to channel.id,
            "questionId" to questionComment.questionId,
            "questionCommentId" to questionComment.messageId
    )

    override val message: Message = questionComment.message

    override val thumbnailUploadEvent: UploadEvent = UploadEvent.QUESTION_COMMENT_VIDEO_THUMBNAIL

    override val videoUploadEvent: UploadEvent = UploadEvent.QUESTION_COMMENT_VIDEO

    /**
     * Arguments are positional, so their order must match MessageFileUploadMetadata's constructor.
     * photoPath passes through as null when the comment has no photo.
     */
    override val uploadMetadata: MessageFileUploadMetadata = MessageFileUploadMetadata(
            questionComment.message,
            questionComment.videoFileReference,
            questionComment.thumbFileReference,
            videoPath,
            photoPath,
            questionComment.imagePayload,
            questionComment.videoPayload
    )
}
