/*
 * Drives extra uploads through the shared message upload pipeline. uploadExtra picks an entry
 * point by content type. addTasksToUploadQueue puts two tasks ahead of the inherited ones: writing
 * the extra's Firestore document, then uploading its attached file. Each task calls onNext on the
 * queue so that the next one runs. Per-step status is kept on ExtraUploadStatus, so a step whose
 * status cannot be started is skipped when the queue runs again. Extras never get a separate
 * message document, and only video extras are read back from the repository afterwards.
 */
package co.prisator.channels.util.uploads.extra

import android.content.Context
import co.prisator.channels.datalayer.extra.ExtraDao
import co.prisator.channels.datalayer.extra.ExtraKey
import co.prisator.channels.datalayer.extra.ExtraRepository
import co.prisator.channels.datalayer.extra.ExtraRepositoryIntf
import co.prisator.channels.models.Extra
import co.prisator.channels.models.Message
import co.prisator.channels.util.pass
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadService
import co.prisator.channels.util.uploads.message.MessageUploadStatusDataManager
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.IOException

class ExtraUploadService(private val _context: Context, private val _extraDataManager: MessageUploadStatusDataManager<ExtraUpload, ExtraUploadStatus> = MessageUploadStatusDataManager(_context, "extra_upload_metadata", object : TypeToken<ExtraUploadStatus>() {}.type), private val _extraRepository: ExtraRepositoryIntf = ExtraRepository()) : MessageUploadService<ExtraUpload, ExtraUploadStatus, ExtraUploadProgress>(_extraDataManager) {
    private val TAG: String = "ExtraUploadService"

    // Non-video extras return null. Video extras return the message of the extra fetched by
    // channel and id, or null if the repository has no such extra.
    override suspend fun uploadedMessageSynchronous(uploadStatusMetadata: ExtraUploadStatus): Message? {
        if (uploadStatusMetadata.uploadMetaData.extra.contentType != "video") {
            return null
        }
        val extra: Extra? = _extraRepository.getExtraSynchronous(uploadStatusMetadata.uploadMetaData.channel, uploadStatusMetadata.uploadMetaData.extra.id)
        return extra?.message
    }

    // Extras have no message document of their own. Their Firestore document is written by
    // createExtraDocuments instead.
    override fun messageDocument(uploadStatusMetadata: ExtraUploadStatus): DocumentReference? {
        return null
    }

    override fun shouldCreateMessageDocument(uploadStatusMetadata: ExtraUploadStatus): Boolean {
        return false
    }

    override fun createUploadStatus(uploadMetadata: ExtraUpload): ExtraUploadStatus {
        return ExtraUploadStatus(uploadMetadata)
    }

    override fun createUploadProgressForMetadata(uploadStatusMetadata: ExtraUploadStatus): ExtraUploadProgress {
        return ExtraUploadProgress(uploadStatusMetadata)
    }

    // The order matters: the extra document is written first, then the document file is uploaded,
    // then the superclass tasks run.
    override fun addTasksToUploadQueue(uploadQueue: UploadQueue, uploadStatusMetadata: ExtraUploadStatus) {
        uploadQueue.addTask { createExtraDocuments(uploadStatusMetadata, uploadQueue) }
        uploadQueue.addTask { uploadFileDocument(uploadStatusMetadata, uploadQueue) }
        super.addTasksToUploadQueue(uploadQueue, uploadStatusMetadata)
    }

    fun createExtraDocuments(uploadStatusMetadata: ExtraUploadStatus, uploadQueue: UploadQueue) {
        if (uploadStatusMetadata.extraDocumentStatus.canBeStarted) {
            // A transaction writes the Extra model to the document keyed by channel id and extra
            // id.
            FirebaseFirestore.getInstance().runTransaction { transaction ->
                transaction.set(ExtraDao.extraDocument(ExtraKey(uploadStatusMetadata.uploadMetaData.channel.id, uploadStatusMetadata.uploadMetaData.extra.id)), uploadStatusMetadata.uploadMetaData.extra)
            }.addOnCompleteListener {
                // The result decides the status. The task's exception, which is null on success,
                // is passed on so the queue can react to a failure.
                if (it.isSuccessful) {
                    uploadStatusMetadata.extraDocumentStatus = UploadStatus.COMPLETE
                } else {
                    uploadStatusMetadata.extraDocumentStatus = UploadStatus.FAILED
                }
                uploadQueue.onNext(it.exception)
            }
        } else {
            // When the step cannot be started, the queue is still advanced, so later tasks are not
            // blocked.
            uploadQueue.onNext()
        }
    }

    fun uploadFileDocument(uploadStatusMetadata: ExtraUploadStatus, uploadQueue: UploadQueue) {
        val documentUploadMetadata = uploadStatusMetadata.uploadMetaData.documentUploadMetadata
        // This step is skipped when the extra has no document metadata or the file step is not
        // startable.
        if (documentUploadMetadata == null || !uploadStatusMetadata.extraFileDocumentStatus.canBeStarted) {
            uploadQueue.onNext()
        } else {
            // The first callback records each status change on the upload status. The second
            // advances the queue with any error.
            val documentUpload = uploadDocument(uploadStatusMetadata.id, uploadStatusMetadata.uploadMetaData.channel, uploadStatusMetadata.uploadMetaData.documentUploadEvent, documentUploadMetadata,
                    { uploadStatusMetadata.extraFileDocumentStatus = it },
                    { uploadQueue.onNext(it) })
            (uploadProgress.get(uploadStatusMetadata.id) as ExtraUploadProgress?)?.addDocumentTask(documentUpload)
        }
    }

    // Link, photo and document extras are wrapped in an ExtraUploadStatus before upload. Video
    // extras go through the overload that takes the raw ExtraUpload. Any other content type is
    // ignored.
    fun uploadExtra(uploadMetadata: ExtraUpload) {
        val contentType = uploadMetadata.extra.contentType
        when (contentType) {
            "link", "photo", "document" -> upload(ExtraUploadStatus(uploadMetadata))
            "video" -> upload(uploadMetadata)
            else -> pass
        }
    }

    @Throws(IOException::class)
    override fun generateThumbnail(uploadStatusMetadata: ExtraUploadStatus) {
        // Only video extras generate a thumbnail from their file.
        if (uploadStatusMetadata.uploadMetaData.extra.contentType == "video") {
            super.generateThumbnail(uploadStatusMetadata)
        }
    }

    override fun cacheVideo(uploadStatusMetadata: ExtraUploadStatus) {
        super.cacheVideo(uploadStatusMetadata)
        // Photo extras also copy the local photo into the image cache, under the thumbnail
        // reference's cache URL.
        if ("photo" == uploadStatusMetadata.uploadMetaData.extra.contentType) {
            val filePath = File(_extraDataManager.photoUrl(uploadStatusMetadata.uploadMetaData.uploadMetadata)).absolutePath
            itemCache.cacheImage(filePath, uploadStatusMetadata.uploadMetaData.extra.imageCacheItem.thumbFileReference.cacheUrl)
        }
    }

    override fun cacheVideo(path: String, upload: ExtraUpload) {
        itemCache.cacheVideo(upload.extra, path)
    }
}
