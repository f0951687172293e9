/*
 * Drives the upload of one chat message as four queued steps: reconcile the local status with the
 * server's copy of the message, create the message's Firestore document, upload the thumbnail,
 * then upload the video. A Status object carries one UploadStatus per step, and each step reads it
 * through canBeStarted and writes it as the work moves along. Each step has to end in a call to
 * uploadQueue.onNext, with or without an error, or the queue does not advance. Subclasses supply
 * the status type, the document reference, the server lookup and video caching, while
 * upload(MessageType) wraps the metadata in a Status and hands it to the base service.
 */
package co.prisator.channels.util.uploads.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.uploads.FirestoreUploadService
import co.prisator.channels.util.uploads.UploadQueue
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.UploadTask

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore

import java.io.IOException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class MessageUploadService <
    MessageType : MessageUploadMetadata,
    Status : MessageUploadStatus<MessageType>,
    Progress : MessageUploadProgress<Status, MessageType>
> (
    val _dataManager: MessageUploadStatusDataManager<MessageType, Status>
) : FirestoreUploadService<Status, Progress>(_dataManager), PendingUploadsReport<MessageType> {

    private val TAG: String = "MessageUploadService"

    private val _database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

    /**
     * The default of true always creates the document. An override that returns false makes
     * createMessageReferences skip the transaction and just advance the queue.
     */
    open fun shouldCreateMessageDocument(uploadStatusMetadata: Status): Boolean {
        return true
    }

    abstract fun createUploadStatus(uploadMetadata: MessageType): Status

    abstract fun cacheVideo(path: String, upload: MessageType)

    abstract suspend fun uploadedMessageSynchronous(uploadStatusMetadata: Status): Message?

    abstract fun messageDocument(uploadStatusMetadata: Status): DocumentReference?

    fun createMessageReferences(uploadStatusMetadata: Status, uploadQueue: UploadQueue) {
        val shouldCreateDocument: Boolean = shouldCreateMessageDocument(uploadStatusMetadata)
        // Both conditions must hold. If the status cannot be started or the subclass declines, the
        // step finishes at once through onNext() with no error.
        if (uploadStatusMetadata.messageDocumentsStatus.canBeStarted && shouldCreateDocument) {
            // This is set before the asynchronous transaction begins, so the status shows the
            // write as pending while Firestore works.
            uploadStatusMetadata.messageDocumentsStatus = UploadStatus.IN_PROGRESS
            val uploadMetaData: MessageType = uploadStatusMetadata.uploadMetaData
            // The transaction reads the document first and writes the message only if the document
            // is absent, so an existing document is never overwritten. If messageDocument returns
            // null, the transaction makes no writes, and a successful commit still marks the step
            // COMPLETE.
            FirebaseFirestore.getInstance().runTransaction { transaction ->
                val messageDocument: DocumentReference? = messageDocument(uploadStatusMetadata)

                if (messageDocument != null) {
                    val snapshot: DocumentSnapshot = transaction.get(messageDocument)
                    if (!snapshot.exists()) {
                        transaction.set(messageDocument, uploadMetaData.message)
                    }
                }
            }.addOnCompleteListener { task: Task<Unit> ->
                if (task.isSuccessful) {
                    uploadStatusMetadata.messageDocumentsStatus = UploadStatus.COMPLETE
                } else {
                    uploadStatusMetadata.messageDocumentsStatus = UploadStatus.FAILED
                }
                // task.exception is null when the task succeeds, so the queue receives an error
                // only when the transaction failed.
                uploadQueue.onNext(task.exception)
            }
        } else {
            uploadQueue.onNext()
        }
    }

    // Marks thumbnail and video as complete when the uploaded message already reports them done.
    fun ensureMessageStatusIsCorrect(uploadStatusMetadata: Status, uploadQueue: UploadQueue): Job =
        serviceScope.launch {
            // This runs in serviceScope because uploadedMessageSynchronous suspends. The returned
            // Job is what the queued task produces.
            when {
                // When neither the thumbnail nor the video can be started, there is nothing to
                // check against the server, so the queue simply moves on.
                !uploadStatusMetadata.messageThumbnailStatus.canBeStarted &&
                    !uploadStatusMetadata.messageVideoStatus.canBeStarted -> {
                    uploadQueue.onNext()
                }
                else -> {
                    val uploadedMessage: Message? = uploadedMessageSynchronous(uploadStatusMetadata)
                    // The server copy is trusted only when it exists and has the same id as the
                    // message being uploaded.
                    if (uploadedMessage != null && uploadedMessage.id == uploadStatusMetadata.uploadMetaData.message.id) {
                        if (uploadStatusMetadata.messageThumbnailStatus.canBeStarted &&
                            uploadedMessage.thumbUploadComplete
                        ) {
                            // Marking the thumbnail COMPLETE here makes the later
                            // uploadMessageThumbnail step skip it. The disagreement is logged as
                            // an error together with the status's errorData.
                            uploadStatusMetadata.messageThumbnailStatus = UploadStatus.COMPLETE
                            Log.error(
                                TAG,
                                "Incorrect upload message status",
                                MismatchedMessageThumbnailState(),
                                mapOf(ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData)
                            )
                        }
                        if (uploadStatusMetadata.messageVideoStatus.canBeStarted &&
                            uploadedMessage.videoUploadComplete
                        ) {
                            uploadStatusMetadata.messageVideoStatus = UploadStatus.COMPLETE
                            Log.error(
                                TAG,
                                "Incorrect upload message status",
                                MismatchedMessageVideoState(),
                                mapOf(ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData)
                            )
                        }
                    }
                    // The queue advances without an error whether or not the server message was
                    // found or any status was changed.
                    uploadQueue.onNext()
                }
            }
        }

    /**
     * The first callback mirrors each UploadStatus change onto the thumbnail status. The second
     * callback is the one that advances the queue, passing along any throwable the upload reports.
     */
    fun uploadMessageThumbnail(uploadStatusMetadata: Status, uploadQueue: UploadQueue) {
        if (uploadStatusMetadata.messageThumbnailStatus.canBeStarted) {
            val uploadMetaData: MessageType = uploadStatusMetadata.uploadMetaData
            try {
                val thumbnailTask: UploadTask = uploadThumbnail(
                    uploadMetaData.id,
                    uploadMetaData.channel,
                    uploadMetaData.thumbnailUploadEvent,
                    uploadMetaData.uploadMetadata,
                    { uploadStatus: UploadStatus ->
                        uploadStatusMetadata.messageThumbnailStatus = uploadStatus
                    },
                    { throwable: Throwable? -> uploadQueue.onNext(throwable) }
                )
                // If no progress entry exists for this upload id, the task is not tracked, but the
                // upload still runs.
                val progress: MessageUploadProgress<Status, MessageType>? =
                    uploadProgress[uploadStatusMetadata.id] as MessageUploadProgress<Status, MessageType>?
                if (progress != null) {
                    progress.addThumbnailTask(thumbnailTask)
                }
            } catch (e: Exception) {
                // An exception thrown while the upload is being started is handed to the queue as
                // this step's error.
                uploadQueue.onNext(e)
            }
        } else {
            uploadQueue.onNext()
        }
    }

    /**
     * The video step follows the thumbnail step, but it has no try/catch. An exception thrown
     * synchronously by uploadVideo therefore leaves this method instead of reaching uploadQueue.
     */
    fun uploadMessageVideo(uploadStatusMetadata: Status, uploadQueue: UploadQueue) {
        if (uploadStatusMetadata.messageVideoStatus.canBeStarted) {
            val uploadMetaData: MessageType = uploadStatusMetadata.uploadMetaData
            val videoTask: UploadTask = uploadVideo(
                uploadMetaData.id,
                uploadMetaData.channel,
                uploadMetaData.videoUploadEvent,
                uploadMetaData.uploadMetadata,
                { uploadStatus: UploadStatus ->
                    uploadStatusMetadata.messageVideoStatus = uploadStatus
                },
                { throwable: Throwable? -> uploadQueue.onNext(throwable) }
            )
            val progress: MessageUploadProgress<Status, MessageType>? =
                uploadProgress[uploadStatusMetadata.id] as MessageUploadProgress<Status, MessageType>?
            if (progress != null) {
                progress.addVideoTask(videoTask)
            }
        } else {
            uploadQueue.onNext()
        }
    }

    /**
     * The order matters. Reconciliation comes first, so the thumbnail and video steps see the
     * corrected statuses, and the document is created before either media upload starts.
     */
    override fun addTasksToUploadQueue(
        uploadQueue: UploadQueue,
        uploadStatusMetadata: Status
    ) {
        uploadQueue.addTask { ensureMessageStatusIsCorrect(uploadStatusMetadata, uploadQueue) }
        uploadQueue.addTask { createMessageReferences(uploadStatusMetadata, uploadQueue) }
        uploadQueue.addTask {
            uploadMessageThumbnail(
                uploadStatusMetadata,
                uploadQueue
            )
        }
        uploadQueue.addTask { uploadMessageVideo(uploadStatusMetadata, uploadQueue) }
    }

    override fun cacheVideo(uploadStatusMetadata: Status) {
        val uploadMetaData: MessageType =
            uploadStatusMetadata.uploadMetaData
        // The video is cached only when the data manager returns a path for this upload.
        val filePath: String? =
            _dataManager.videoUrl(uploadMetaData.uploadMetadata)
        if (filePath != null) {
            cacheVideo(filePath, uploadMetaData)
        }
        // Comparing with true treats a null isPhoto the same as false. For photos, the photo file
        // is also cached under the upload's thumbnailCacheUrl.
        if (uploadMetaData.message.isPhoto == true) {
            val photoPath: String =
                _dataManager.photoUrl(
                    uploadMetaData.uploadMetadata
                )
            itemCache.cacheImage(
                photoPath, uploadMetaData.uploadMetadata.thumbnailCacheUrl
            )
        }
    }

    /**
     * Any IOException raised by thumbnail generation passes straight to the caller.
     */
    @Throws(IOException::class)
    override fun generateThumbnail(uploadStatusMetadata: Status) {
        generateThumbnailIfNeeded(uploadStatusMetadata.uploadMetaData.uploadMetadata)
    }

    /**
     * The result is a derived LiveData that is recomputed on every uploads emission. It keeps only
     * the statuses whose metadata has a matching parentId and returns their metadata.
     */
    override fun uploadsForParentId(parentId: String): LiveData<List<MessageType>> =
        uploads.map { uploads ->
            uploads
                .filter { it.uploadMetaData.parentId == parentId }
                .map { it.uploadMetaData }
        }

    /**
     * A failure reported to the completion callback is logged as a failed upload. An exception
     * thrown synchronously by upload(uploadStatus) is caught and logged under a separate message.
     * Both logs carry the channel id and the message id.
     */
    fun upload(messageUploadMetadata: MessageType) {
        val uploadStatus = createUploadStatus(messageUploadMetadata)
        try {
            upload(uploadStatus) { throwable ->
                if (throwable != null) {
                    Log.error(
                        TAG,
                        "Failed to upload message",
                        throwable,
                        mapOf(
                            ChannelsKey.CHANNEL_ID to messageUploadMetadata.channel.id,
                            ChannelsKey.MESSAGE_ID to messageUploadMetadata.message.id
                        )
                    )
                }
            }
        } catch (postVideoException: Exception) {
            Log.error(
                TAG,
                "Failed to move upload to video directory",
                postVideoException,
                mapOf(
                    ChannelsKey.CHANNEL_ID to messageUploadMetadata.channel.id,
                    ChannelsKey.MESSAGE_ID to messageUploadMetadata.message.id
                )
            )
        }
    }
}
