/*
 * Plugs welcome comments into the generic MessageUploadService and adds one step the
 * question-comment service lacks. That step is a Firestore transaction that creates the parent
 * welcome document if it does not exist. addTasksToUploadQueue queues this step ahead of the
 * inherited upload tasks. The step reports its outcome to uploadQueue.onNext as a possibly null
 * exception. Pending statuses persist under "welcome_comment_upload_metadata", and comments are
 * located by channel id, welcome id and comment message id.
 */
package co.prisator.channels.util.uploads.message.welcomeComment

import android.content.Context
import co.prisator.channels.datalayer.welcome.WelcomeDao
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentDao
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentRepository
import co.prisator.channels.datalayer.welcomeComment.WelcomeCommentRepositoryIntf
import co.prisator.channels.models.Message
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.message.MessageUploadProgress
import co.prisator.channels.util.uploads.message.MessageUploadService
import co.prisator.channels.util.uploads.message.MessageUploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadStatusDataManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.google.gson.reflect.TypeToken

class WelcomeCommentUploadService(
        private val _context: Context,
        dataManager: MessageUploadStatusDataManager<WelcomeCommentUpload, MessageUploadStatus<WelcomeCommentUpload>> = MessageUploadStatusDataManager(
                _context, "welcome_comment_upload_metadata",
                object : TypeToken<MessageUploadStatus<WelcomeCommentUpload>>() {}.getType()
        ),
        private val _welcomeCommentRepository: WelcomeCommentRepositoryIntf = WelcomeCommentRepository()
) : MessageUploadService<WelcomeCommentUpload, MessageUploadStatus<WelcomeCommentUpload>, MessageUploadProgress<MessageUploadStatus<WelcomeCommentUpload>, WelcomeCommentUpload>>(dataManager) {
    // Creates the welcome document if it is missing, then hands the transaction error, if any, to the queue.
    fun ensureWelcomeObjectExists(uploadQueue: UploadQueue, uploadStatusMetadata: MessageUploadStatus<WelcomeCommentUpload>) {
        // Firestore may rerun this function when the document changes concurrently, so the
        // function body only reads and conditionally writes.
        FirebaseFirestore.getInstance().runTransaction(
                Transaction.Function<Unit> {
                    // This path uses the status object's channelId, while the Welcome being
                    // written takes channel.id from the upload metadata.
                    val welcomeDocument = WelcomeDao.welcomeDocument(uploadStatusMetadata.channelId, uploadStatusMetadata.uploadMetaData.welcomeId)
                    // Firestore transactions require reads before writes, so the snapshot is
                    // fetched first.
                    val snapshot = it.get(welcomeDocument)
                    // An existing welcome document is left untouched, so repeated uploads never
                    // overwrite it; only a missing one is written.
                    if (!snapshot.exists()) {
                        val welcome = uploadStatusMetadata.uploadMetaData.welcome
                        it.set(welcomeDocument, welcome)
                    }
                }
        ).addOnCompleteListener(OnCompleteListener<Unit> { uploadQueue.onNext(it.exception) })
    }

    // Builds the comment reference from the welcome comment's own welcomeId and messageId under
    // the channel.
    override fun messageDocument(uploadStatusMetadata: MessageUploadStatus<WelcomeCommentUpload>): DocumentReference {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        return WelcomeCommentDao.welcomeCommentDocument(
                uploadMetaData.channel.id, uploadMetaData.welcomeComment.welcomeId,
                uploadMetaData.welcomeComment.messageId)
    }

    override suspend fun uploadedMessageSynchronous(uploadStatusMetadata: MessageUploadStatus<WelcomeCommentUpload>): Message? {
        val uploadMetaData = uploadStatusMetadata.uploadMetaData
        // Null when no comment exists at these ids; otherwise the comment's Message is returned.
        return _welcomeCommentRepository.getWelcomeCommentSynchronous(
                uploadMetaData.channel.id, uploadMetaData.welcomeComment.welcomeId,
                uploadMetaData.welcomeComment.messageId)?.message
    }

    override fun addTasksToUploadQueue(uploadQueue: UploadQueue, uploadStatusMetadata: MessageUploadStatus<WelcomeCommentUpload>) {
        // The task only starts the transaction; the queue learns the result later through onNext,
        // which receives null on success.
        uploadQueue.addTask { this@WelcomeCommentUploadService.ensureWelcomeObjectExists(uploadQueue, uploadStatusMetadata) }
        // Calling super after addTask puts the welcome check ahead of the base class's tasks in
        // the queue.
        super.addTasksToUploadQueue(uploadQueue, uploadStatusMetadata)
    }

    override fun cacheVideo(path: String, upload: WelcomeCommentUpload) {
        // The cached video is keyed by the welcome comment wrapper.
        itemCache.cacheVideo(upload.welcomeComment, path)
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: MessageUploadStatus<WelcomeCommentUpload>): MessageUploadProgress<MessageUploadStatus<WelcomeCommentUpload>, WelcomeCommentUpload> {
        return MessageUploadProgress(uploadStatusMetadata)
    }

    // Wraps new metadata in a fresh status object for the base service.
    override fun createUploadStatus(uploadMetadata: WelcomeCommentUpload): MessageUploadStatus<WelcomeCommentUpload> {
        return MessageUploadStatus(uploadMetadata)
    }
}
