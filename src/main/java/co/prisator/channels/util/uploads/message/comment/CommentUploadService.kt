/*
 * Plugs comment uploads into the generic MessageUploadService by supplying the comment-specific
 * pieces: where the comment's Firestore document lives, how to reload the stored comment, how to
 * cache its video, and how to build status and progress objects. Upload state is persisted through
 * a MessageUploadStatusDataManager under its own key, which is separate from the reply service's
 * key.
 */
package co.prisator.channels.util.uploads.message.comment

import android.content.Context
import co.prisator.channels.datalayer.comment.CommentDao
import co.prisator.channels.datalayer.comment.CommentRepository
import co.prisator.channels.datalayer.comment.CommentRepositoryIntf
import co.prisator.channels.models.Message
import co.prisator.channels.util.uploads.message.MessageUploadProgress
import co.prisator.channels.util.uploads.message.MessageUploadService
import co.prisator.channels.util.uploads.message.MessageUploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadStatusDataManager
import com.google.firebase.firestore.DocumentReference
import com.google.gson.reflect.TypeToken

/**
 * The anonymous TypeToken subclass keeps the generic argument MessageUploadStatus<CommentUpload>
 * at runtime. This lets Gson rebuild the nested metadata type instead of an erased one.
 */
class CommentUploadService constructor(
    private val _context: Context,
    dataManager: MessageUploadStatusDataManager<CommentUpload, MessageUploadStatus<CommentUpload>> =
        MessageUploadStatusDataManager(
            _context,
            "comment_upload_metadata",
            object : TypeToken<MessageUploadStatus<CommentUpload>>() {}.type
        ),
    private val _commentRepository: CommentRepositoryIntf = CommentRepository()
) : MessageUploadService<
    CommentUpload,
    MessageUploadStatus<CommentUpload>,
    MessageUploadProgress<
        MessageUploadStatus<CommentUpload>,
        CommentUpload
        >
    >(dataManager) {

    // Addresses the comment by channel, post and comment id, the same three ids recorded in
    // errorData.
    override fun messageDocument(uploadStatusMetadata: MessageUploadStatus<CommentUpload>): DocumentReference {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        return CommentDao.commentDocument(
            uploadMetaData.channel.id,
            uploadMetaData.comment.postId,
            uploadMetaData.comment.messageId
        )
    }

    // Returns the message as stored, or null when the repository returns no comment.
    override suspend fun uploadedMessageSynchronous(uploadStatusMetadata: MessageUploadStatus<CommentUpload>): Message? {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        return _commentRepository.getCommentSynchronous(
            uploadMetaData.channel.id, uploadMetaData.comment.postId,
            uploadMetaData.comment.messageId
        )?.message
    }

    override fun cacheVideo(path: String, upload: CommentUpload) {
        itemCache.cacheVideo(upload.comment, path)
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: MessageUploadStatus<CommentUpload>) =
        MessageUploadProgress(uploadStatusMetadata)

    override fun createUploadStatus(uploadMetadata: CommentUpload) =
        MessageUploadStatus(uploadMetadata)
}
