/*
 * Plugs comment-reply uploads into MessageUploadService, mirroring the comment service but
 * addressing each reply by four ids: channel, post, comment and reply. The base class calls these
 * overrides to locate the Firestore document, reload the stored reply, cache the video and create
 * status and progress objects. Status is persisted under a key of its own.
 */
package co.prisator.channels.util.uploads.message.commentReply

import android.content.Context
import co.prisator.channels.datalayer.commentReply.CommentReplyDao
import co.prisator.channels.datalayer.commentReply.CommentReplyRepository
import co.prisator.channels.datalayer.commentReply.CommentReplyRepositoryIntf
import co.prisator.channels.models.Message
import co.prisator.channels.util.uploads.message.MessageUploadProgress
import co.prisator.channels.util.uploads.message.MessageUploadService
import co.prisator.channels.util.uploads.message.MessageUploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadStatusDataManager
import com.google.firebase.firestore.DocumentReference
import com.google.gson.reflect.TypeToken

/**
 * Because of type erasure, the anonymous TypeToken subclass is what lets Gson deserialize stored
 * statuses as MessageUploadStatus of CommentReplyUpload.
 */
class CommentReplyUploadService constructor(
    private val _context: Context,
    dataManager: MessageUploadStatusDataManager<CommentReplyUpload, MessageUploadStatus<CommentReplyUpload>> =
        MessageUploadStatusDataManager(
            _context,
            "comment_reply_upload_metadata",
            object : TypeToken<MessageUploadStatus<CommentReplyUpload>>() {}.type
        ),
    private val _commentReplyRepository: CommentReplyRepositoryIntf = CommentReplyRepository()
) : MessageUploadService<
    CommentReplyUpload,
    MessageUploadStatus<CommentReplyUpload>,
    MessageUploadProgress<
        MessageUploadStatus<CommentReplyUpload>,
        CommentReplyUpload
        >
    >(dataManager) {

    override fun messageDocument(uploadStatusMetadata: MessageUploadStatus<CommentReplyUpload>): DocumentReference {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        return CommentReplyDao.commentReplyDocument(
            uploadMetaData.channel.id,
            uploadMetaData.commentReply.postId,
            uploadMetaData.commentReply.commentId,
            uploadMetaData.commentReply.messageId
        )
    }

    // Suspends while reading the reply. A null reply from the repository yields null rather than
    // an exception.
    override suspend fun uploadedMessageSynchronous(uploadStatusMetadata: MessageUploadStatus<CommentReplyUpload>): Message? {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        return _commentReplyRepository.getCommentReplySynchronous(
            uploadMetaData.channel.id, uploadMetaData.commentReply.postId,
            uploadMetaData.commentReply.commentId,
            uploadMetaData.commentReply.messageId
        )?.message
    }

    // Hands the local video path to the base class's itemCache together with the reply wrapper.
    override fun cacheVideo(path: String, upload: CommentReplyUpload) {
        itemCache.cacheVideo(upload.commentReply, path)
    }

    // These factories let the generic base build the concrete status and progress types for
    // replies.
    override fun createUploadProgressForMetadata(uploadStatusMetadata: MessageUploadStatus<CommentReplyUpload>) =
        MessageUploadProgress(uploadStatusMetadata)

    override fun createUploadStatus(uploadMetadata: CommentReplyUpload) =
        MessageUploadStatus(uploadMetadata)
}
