/*
 * Plugs question comments into the generic MessageUploadService by supplying the parts that depend
 * on the comment type. Pending upload statuses are persisted through a
 * MessageUploadStatusDataManager under "question_comment_upload_metadata". A Gson TypeToken is
 * passed so the generic type MessageUploadStatus<QuestionCommentUpload> keeps its type argument
 * when it is deserialized. Each lookup finds the comment by three values: channel id, question id
 * and comment message id. messageDocument builds the comment's Firestore reference from them, and
 * uploadedMessageSynchronous reads the stored comment back through the repository. The other
 * overrides cache the video against the comment wrapper and wrap metadata in status and progress
 * objects.
 */
package co.prisator.channels.util.uploads.message.questionComment

import android.content.Context
import co.prisator.channels.datalayer.questionComment.QuestionCommentDao
import co.prisator.channels.datalayer.questionComment.QuestionCommentRepository
import co.prisator.channels.datalayer.questionComment.QuestionCommentRepositoryIntf
import co.prisator.channels.models.Message
import co.prisator.channels.util.uploads.message.MessageUploadProgress
import co.prisator.channels.util.uploads.message.MessageUploadService
import co.prisator.channels.util.uploads.message.MessageUploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadStatusDataManager
import com.google.firebase.firestore.DocumentReference
import com.google.gson.reflect.TypeToken

/**
 * Both collaborators have defaults, so a caller can pass only a Context, or supply its own data
 * manager and repository.
 */
class QuestionCommentUploadService(
        private val _context: Context,
        dataManager: MessageUploadStatusDataManager<QuestionCommentUpload, MessageUploadStatus<QuestionCommentUpload>> = MessageUploadStatusDataManager(
                _context, "question_comment_upload_metadata",
                object : TypeToken<MessageUploadStatus<QuestionCommentUpload>>() {}.getType()
        ),
        private val _questionCommentRepository: QuestionCommentRepositoryIntf = QuestionCommentRepository()
) : MessageUploadService<QuestionCommentUpload, MessageUploadStatus<QuestionCommentUpload>, MessageUploadProgress<MessageUploadStatus<QuestionCommentUpload>, QuestionCommentUpload>>(dataManager) {
    // The document path comes entirely from the upload metadata, so it stays resolvable after a
    // status has been restored from storage.
    override fun messageDocument(uploadStatusMetadata: MessageUploadStatus<QuestionCommentUpload>): DocumentReference {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        return QuestionCommentDao.questionCommentDocument(
                uploadMetaData.channel.id, uploadMetaData.questionComment.questionId,
                uploadMetaData.questionComment.messageId)
    }

    override suspend fun uploadedMessageSynchronous(uploadStatusMetadata: MessageUploadStatus<QuestionCommentUpload>): Message? {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        // Yields null when the repository returns no comment for these ids; otherwise it unwraps
        // the comment to its Message.
        return _questionCommentRepository.getQuestionCommentSynchronous(
                uploadMetaData.channel.id, uploadMetaData.questionComment.questionId,
                uploadMetaData.questionComment.messageId)?.message
    }

    override fun cacheVideo(path: String, upload: QuestionCommentUpload) {
        // The cached video is keyed by the comment wrapper, not by the upload object.
        itemCache.cacheVideo(upload.questionComment, path)
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: MessageUploadStatus<QuestionCommentUpload>): MessageUploadProgress<MessageUploadStatus<QuestionCommentUpload>, QuestionCommentUpload> {
        return MessageUploadProgress(uploadStatusMetadata)
    }

    // Wraps new metadata in a fresh status object; the base service decides what happens to it
    // after this.
    override fun createUploadStatus(uploadMetadata: QuestionCommentUpload): MessageUploadStatus<QuestionCommentUpload> {
        return MessageUploadStatus(uploadMetadata)
    }
}
