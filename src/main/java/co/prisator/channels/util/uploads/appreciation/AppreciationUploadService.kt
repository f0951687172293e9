/*
 * Uploads appreciation messages through the generic message upload pipeline and persists their
 * status under the "appreciation_upload_metadata" key. For each upload it first queues a Firestore
 * transaction that writes the Appreciation document, then the inherited steps. It never creates a
 * separate message document. It reads an uploaded message back through the appreciation
 * repository, and it caches video through the item cache keyed by the message wrapper.
 */
package co.prisator.channels.util.uploads.appreciation

import android.content.Context
import co.prisator.channels.datalayer.appreciation.AppreciationDao
import co.prisator.channels.datalayer.appreciation.AppreciationKey
import co.prisator.channels.datalayer.appreciation.AppreciationRepository
import co.prisator.channels.datalayer.appreciation.AppreciationRepositoryIntf
import co.prisator.channels.models.Message
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadProgress
import co.prisator.channels.util.uploads.message.MessageUploadService
import co.prisator.channels.util.uploads.message.MessageUploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadStatusDataManager
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction
import com.google.gson.reflect.TypeToken

class AppreciationUploadService(
    private val context: Context,
    private val _appreciationDataManager: MessageUploadStatusDataManager<AppreciationUpload, MessageUploadStatus<AppreciationUpload>> =
        MessageUploadStatusDataManager(
            context,
            "appreciation_upload_metadata",
            object : TypeToken<MessageUploadStatus<AppreciationUpload>>() {}.type
        ),
    private val _appreciationRepository: AppreciationRepositoryIntf = AppreciationRepository()
) : MessageUploadService<AppreciationUpload, MessageUploadStatus<AppreciationUpload>, MessageUploadProgress<MessageUploadStatus<AppreciationUpload>, AppreciationUpload>>(_appreciationDataManager) {

    private fun createAppreciationDocuments(
        appreciationUploadStatus: MessageUploadStatus<AppreciationUpload>,
        uploadQueue: UploadQueue
    ) {
        // A step that is IN_PROGRESS, COMPLETE or DELETED is skipped but still advances the queue,
        // so a retried upload does not rewrite an appreciation document it already wrote.
        if (!appreciationUploadStatus.messageDocumentsStatus.canBeStarted) {
            uploadQueue.onNext()
            return
        }

        // The document is keyed by channel id and appreciation id, and set replaces any existing
        // document with the whole Appreciation object.
        val appreciationTransaction = Transaction.Function<Transaction> { transaction ->
            transaction.set(
                AppreciationDao.document(
                    AppreciationKey(appreciationUploadStatus.uploadMetaData.channel.id, appreciationUploadStatus.uploadMetaData.appreciation.id)
                ),
                appreciationUploadStatus.uploadMetaData.appreciation
            )
        }

        FirebaseFirestore.getInstance().runTransaction(appreciationTransaction).addOnCompleteListener { task ->
            appreciationUploadStatus.messageDocumentsStatus = if (task.isSuccessful) UploadStatus.COMPLETE else UploadStatus.FAILED
            uploadQueue.onNext(task.exception)
        }
    }

    override suspend fun uploadedMessageSynchronous(uploadStatusMetadata: MessageUploadStatus<AppreciationUpload>): Message? {
        // Looks the appreciation up by channel and id and returns its embedded message, or null
        // when it is not found.
        return _appreciationRepository.getAppreciationSynchronous(uploadStatusMetadata.uploadMetaData.channel, uploadStatusMetadata.uploadMetaData.appreciation.id)?.message
    }

    override fun addTasksToUploadQueue(
        uploadQueue: UploadQueue,
        uploadStatusMetadata: MessageUploadStatus<AppreciationUpload>
    ) {
        // Added before the inherited tasks, so the appreciation document is written before
        // anything the base class queues.
        uploadQueue.addTask { createAppreciationDocuments(uploadStatusMetadata, uploadQueue) }
        super.addTasksToUploadQueue(uploadQueue, uploadStatusMetadata)
    }

    override fun cacheVideo(path: String, upload: AppreciationUpload) {
        itemCache.cacheVideo(upload.appreciationMessageWrapper, path)
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: MessageUploadStatus<AppreciationUpload>): MessageUploadProgress<MessageUploadStatus<AppreciationUpload>, AppreciationUpload> {
        return MessageUploadProgress(uploadStatusMetadata)
    }

    override fun createUploadStatus(uploadMetadata: AppreciationUpload): MessageUploadStatus<AppreciationUpload> {
        return MessageUploadStatus(uploadMetadata)
    }

    // Appreciations have no message document of their own; the message travels inside the
    // Appreciation that createAppreciationDocuments writes.
    override fun messageDocument(uploadStatusMetadata: MessageUploadStatus<AppreciationUpload>): DocumentReference? {
        return null
    }

    override fun shouldCreateMessageDocument(uploadStatusMetadata: MessageUploadStatus<AppreciationUpload>): Boolean {
        return false
    }
}
