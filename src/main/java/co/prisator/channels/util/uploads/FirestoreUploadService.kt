/*
 * Runs uploads for a generic metadata type through a per-upload task queue, keeping in-memory
 * lists of active and failed uploads whose combined size drives a LiveData count. upload() marks
 * an item in progress and persists it through the data manager. It then chains thumbnail
 * generation, video caching and subclass-supplied tasks on an UploadQueue, saving state after each
 * step, or removing it and stopping if the item was marked deleted meanwhile. On completion the
 * item is either kept as failed for a later retry or dropped from persistence and progress
 * tracking. A network observer registered in init retries work when connectivity returns for a
 * signed-in user.
 */
package co.prisator.channels.util.uploads

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.NetworkInfo
import android.provider.MediaStore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData


import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.UploadAnalytics
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.networking.StorageUploader
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.NetworkManager
import co.prisator.channels.util.cache.ItemCacheIntf

import com.google.firebase.firestore.FirebaseFirestore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import java.io.File
import java.io.FileOutputStream

/**
 * Subclasses supply thumbnails, caching, queue tasks and progress objects, while this base class
 * owns all status bookkeeping; the item cache defaults to the application's shared instance.
 */
abstract class FirestoreUploadService<T : UploadStatusMetadata, U: UploadServiceUploadProgress>(
    private val _dataManager: UploadStatusDataManager<T>,
    val itemCache: ItemCacheIntf = ChannelsApplicationManager.itemCache
) : UploadService {

    private val TAG = "FirestoreUploadService"

    /**
     * Quality argument for Bitmap.compress, on its 0–100 scale.
     */
    private val JPEG_QUALITY = 50

    private val _networkManager: NetworkManager = ChannelsApplicationManager.networkManager
    val _storageUploader:StorageUploader by lazy{ ChannelsApplicationManager.storageUploader }

    private val _database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }
    /**
     * Progress objects keyed by upload id, created on the first upload and removed only on
     * successful completion, so a failed upload keeps its progress object for a restart.
     */
    var uploadProgress = mutableMapOf<String, U>()
        private set
    private val _activeUploads = mutableListOf<T>()
    private val _failedUploads = mutableListOf<T>()

    /**
     * Holds active plus failed uploads, e.g. two running and one failed gives 3.
     */
    private val _uploadsCount = MutableLiveData(0)

    val uploadsCount: LiveData<Int> = _uploadsCount

    val uploads: LiveData<List<T>>
        get() = _dataManager.uploads

    /**
     * Children run on the main dispatcher, and the SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Generate any needed thumbnails
     * @param: The [UploadStatusMetadata] for the upload
     */
    protected abstract fun generateThumbnail(uploadStatusMetadata: T)

    /**
     * Add upload tasks to the [UploadQueue]
     * @param: UploadQueue to add tasks to
     * @param: The [UploadStatusMetadata] for the upload
     */
    protected abstract fun addTasksToUploadQueue(uploadQueue: UploadQueue, uploadStatusMetadata: T)

    /**
     * Add video to item cache
     * @param: The [UploadStatusMetadata] for the upload
     */
    protected abstract fun cacheVideo(uploadStatusMetadata: T)

    /**
     * Create subclass implementation of [UploadServiceUploadProgress]
     * @param: The [UploadStatusMetadata] for the upload
     */
    protected abstract fun createUploadProgressForMetadata(uploadStatusMetadata: T): U

    private fun addActiveUpload(uploadStatusMetadata: T){
        _activeUploads.add(uploadStatusMetadata)
        // Assigning LiveData.value must happen on the main thread, so this helper and
        // removeActiveUpload must be called from there.
        _uploadsCount.value = _activeUploads.size + _failedUploads.size
    }

    private fun removeActiveUpload(uploadStatusMetadata: T){
        _activeUploads.remove(uploadStatusMetadata)
        _uploadsCount.value = _activeUploads.size + _failedUploads.size
    }

    private fun createUploadProgressIfNeeded(uploadStatusMetadata: T) {
        // An existing progress object is reused so anything holding it from an earlier attempt
        // keeps receiving status updates.
        if (uploadProgress.get(uploadStatusMetadata.id) == null)
            uploadProgress.set(uploadStatusMetadata.id, createUploadProgressForMetadata(uploadStatusMetadata))
    }

    init {
        // Fires on every network status change but retries only when connected, with at least one
        // failed upload and a signed-in user; the retry then covers all persisted incomplete
        // uploads, not just the failed list.
        _networkManager.status.observeForever {
            if (it == NetworkInfo.State.CONNECTED && _failedUploads.isNotEmpty() && UserManager.isSignedIn()) {
                Log.info(TAG, "Retrying uploads after regaining network connectivity")
                retryIncompleteUploads()
            }
        }
    }

    /**
     * Example: with incomplete uploads A, B and C where B is active, only A and C are passed to
     * upload(), avoiding its already-in-progress warning.
     */
    override fun retryIncompleteUploads() {
        // Only retry uploads which aren't already active
        val incompleteUploadsWithoutActives: List<T> = _dataManager.incompleteUploads().filter { it ->
            _activeUploads.find { activeUpload -> activeUpload.id == it.id } == null
        }

        for (uploadStatusMetadata in incompleteUploadsWithoutActives)
        {
            upload(uploadStatusMetadata)
        }
    }

    override fun clearUploads() {
        // Force-deletes each persisted incomplete upload, so active ones lose their stored record
        // immediately instead of when their queue next reports a step.
        for (metadata in _dataManager.incompleteUploads()) {
            delete(metadata.id, true)
        }
    }

    override fun progressForUploadId(uploadId: String) = uploadProgress[uploadId]

    override fun restart(uploadId: String) {
        // Only a failed upload with no active twin can restart; unknown or running ids are ignored
        // without logging.
        val metadata = _failedUploads.firstOrNull {
            it.id == uploadId && _activeUploads.none { it.id == uploadId }
        }

        metadata?.let {
            Log.info(TAG, "Restarting upload", mapOf(
                ChannelsKey.ERROR_DATA to it.errorData
            ))
            upload(it)
        }
    }

    // Cancels the upload; an active upload is marked deleted, a pending one is removed.
    override fun delete(uploadId: String) {
        delete(uploadId, false)
    }

    /**
     * The storage transfer is cancelled first. An active upload without force only gets DELETED
     * status, and its record is removed when the queue's forEach next sees that status. A pending
     * upload is removed at once. An id matching neither only triggers the cancel.
     */
    fun delete(uploadId: String, force: Boolean) {
        _storageUploader.cancelUpload(uploadId)

        val activeUpload = _activeUploads.firstOrNull {
            it.id == uploadId
        }

        val incompleteUpload = _dataManager.incompleteUploads().firstOrNull {
            it.id == uploadId
        }

        activeUpload?.let {
            it.status = UploadStatus.DELETED
            Log.info(
                TAG,
                "Deleting active upload",
                mapOf(
                    ChannelsKey.ERROR_DATA to it.errorData
                )
            )
            if (force) {
                removeState(it)
            }
        } ?: run {
            incompleteUpload?.let {
                Log.info(TAG, "Deleting pending upload", mapOf(
                    ChannelsKey.ERROR_DATA to it.errorData
                ))
                removeState(it)
            }
        }
    }

    private fun saveState(uploadStatusMetadata: T){
        Log.info(
            TAG,
            "Updating upload status to - ${uploadStatusMetadata.status}",
            mapOf(
                ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData
            )
        )

        // Status is pushed to the progress object, if one exists, before the record is persisted.
        uploadProgress[uploadStatusMetadata.id]?.let {
            it.setStatus(uploadStatusMetadata.status)
        }

        _dataManager.save(uploadStatusMetadata)
    }

    /**
     * Mirrors saveState but deletes the stored record, still pushing the final status (such as
     * COMPLETE or DELETED) to the progress object first.
     */
    private fun removeState(uploadStatusMetadata: T){
        Log.info(TAG, "Updating upload status to - ${uploadStatusMetadata.status}", mapOf(
            ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData
        ))

        uploadProgress[uploadStatusMetadata.id]?.let {
            it.setStatus(uploadStatusMetadata.status)
        }

        _dataManager.delete(uploadStatusMetadata)
    }

    fun upload(uploadStatusMetadata: T, completion: ((Throwable?) -> Unit)? = null){
        // A prior failure entry is dropped before the duplicate check; the count is recomputed by
        // addActiveUpload below.
        _failedUploads.removeAll {
            it.id == uploadStatusMetadata.id
        }

        val uploadsInProgress = _activeUploads.firstOrNull {
            it.id == uploadStatusMetadata.id
        }

        // Guards against running two queues for one id.
        if (uploadsInProgress != null) {
            Log.warning(TAG,"Tried to start an upload that is already in progress", mapOf(
                ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData
            ))
            return
        }

        Log.info(TAG, "Upload to Firestore", mapOf(
            ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData
        ))

        // IN_PROGRESS is persisted before any task is queued or started.
        addActiveUpload(uploadStatusMetadata)
        createUploadProgressIfNeeded(uploadStatusMetadata)

        uploadStatusMetadata.status = UploadStatus.IN_PROGRESS
        saveState(uploadStatusMetadata)

        val uploadQueue = UploadQueue(uploadStatusMetadata.uploadType)
        // A thumbnail failure is handed to the queue through onNext(exception) instead of escaping
        // from the task.
        uploadQueue.addTask {
            try{
                generateThumbnail(uploadStatusMetadata)
                uploadQueue.onNext()
            }
            catch(exception: Exception){
                uploadQueue.onNext(exception)
            }

        }

        uploadQueue.addTask {
            cacheVideo(uploadStatusMetadata)
            uploadQueue.onNext()
        }

        // Subclass tasks run after the thumbnail and caching steps because they are appended after
        // them.
        addTasksToUploadQueue(uploadQueue, uploadStatusMetadata)

        // Called per queue step. It checks whether delete() marked the item DELETED while the step
        // ran; if so, it removes the record and stops the queue.
        uploadQueue.forEach {
            if (uploadStatusMetadata.status == UploadStatus.DELETED) {
                    removeState(uploadStatusMetadata)
                    uploadQueue.stop()
            } else{
                saveState(uploadStatusMetadata)
            }
        }

        // A non-null err marks the upload FAILED and keeps its record, and the value returned by
        // Log.error becomes the error passed on. A null err marks it COMPLETE and removes the
        // record, the failed entry and the progress. Either way the upload leaves the active list
        // and the count is recomputed before completion runs.
        uploadQueue.start {err ->
            val error = err?.let {
                Log.info(TAG, "Upload Succeeded", mapOf(
                    ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData
                ))
                uploadStatusMetadata.status = UploadStatus.FAILED
                saveState(uploadStatusMetadata)
                val error = Log.error(
                    TAG,
                    "Failed upload",
                    it,
                    mapOf(
                        ChannelsKey.ERROR_DATA to uploadStatusMetadata.errorData
                    )
                )

                // Keeps at most one failed entry per id.
                if (_failedUploads.firstOrNull { it.id == uploadStatusMetadata.id } == null) {
                    _failedUploads.add(uploadStatusMetadata)
                }

                error
            } ?: run {
                uploadStatusMetadata.status = UploadStatus.COMPLETE
                removeState(uploadStatusMetadata)
                _failedUploads.removeAll { it.id == uploadStatusMetadata.id }
                uploadProgress.remove(uploadStatusMetadata.id)
                null
            }
            removeActiveUpload(uploadStatusMetadata)
            completion?.invoke(error)
        }
    }

    protected fun generateThumbnailIfNeeded(uploadMetadata: VideoUploadMetadata) {
        // Generation is skipped when the data manager's photo file already exists or
        // thumbnailFileUrl is blank.
        val thumbnailUploaded: Boolean = File(_dataManager.photoUrl(uploadMetadata)).exists()
        val thumbnailGenerated = uploadMetadata.thumbnailFileUrl.isBlank()

        if (!thumbnailUploaded && !thumbnailGenerated) {
            var thumbStream: FileOutputStream? = null
            try {
                // Audio-only uploads use a bundled drawable; video uploads take a MINI_KIND frame
                // from the video file.
                val bitMap = if (uploadMetadata.isAudioOnly) {
                    BitmapFactory.decodeResource(ChannelsApplicationManager.applicationContext.resources, R.drawable.envelope)
                } else {
                    ThumbnailUtils.createVideoThumbnail(uploadMetadata.videoFileUrl, MediaStore.Video.Thumbnails.MINI_KIND)
                }
                thumbStream = FileOutputStream(uploadMetadata.thumbnailFileUrl)
                // Compression is skipped when no bitmap was produced, since createVideoThumbnail
                // can return null.
                bitMap?.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, thumbStream)

                itemCache.cacheImage(uploadMetadata.thumbnailFileUrl, uploadMetadata.thumbnailCacheUrl)
            } finally {
                // Closes the stream even when decoding or caching throws; the exception still
                // propagates to the caller.
                thumbStream?.close()
            }
        }
    }

    protected fun uploadVideo(uploadId: String, channel: Channel, uploadEvent: UploadEvent, uploadMetadata: VideoUploadMetadata, onStatus: ((uploadStatus: UploadStatus) -> Unit)?, completion: (Throwable?) -> Unit): UploadTask {
        // Size is read before the transfer; File.length() returns 0 for a missing file.
        val fileSize = File(uploadMetadata.videoFileUrl).length().toInt()
        logUploadAnalytics(uploadEvent, channel, null, true, uploadMetadata.uploadId, fileSize)
        // Analytics are logged once before the transfer and again in the callback with its error,
        // before the caller's completion runs; uploadThumbnail and uploadDocument follow the same
        // pattern.
        return _storageUploader.upload(channel, uploadId, uploadEvent, uploadMetadata.videoUploadUrl, uploadMetadata.videoFileUrl, uploadMetadata.videoPayload, onStatus) { error ->
            logUploadAnalytics(uploadEvent, channel, error, false, uploadMetadata.uploadId, fileSize)
            completion(error)
        }
    }

    protected fun uploadThumbnail(uploadId: String, channel: Channel, uploadEvent: UploadEvent, imageUploadMetadata: ImageUploadMetadata, onStatus: ((uploadStatus: UploadStatus) -> Unit)?, completion: (Throwable?) -> Unit): UploadTask {
        // The thumbnail path comes from the data manager rather than from the metadata's own
        // thumbnail field.
        val thumbnailUrl = _dataManager.photoUrl(imageUploadMetadata).orEmpty()
        val fileSize = File(thumbnailUrl).length().toInt()
        logUploadAnalytics(uploadEvent, channel, null, true, imageUploadMetadata.uploadId, fileSize)
        return _storageUploader.upload(channel, uploadId, uploadEvent, imageUploadMetadata.thumbnailUploadUrl, thumbnailUrl, imageUploadMetadata.imagePayload, onStatus) { error ->
            logUploadAnalytics(uploadEvent, channel, error, false, imageUploadMetadata.uploadId, fileSize)
            completion(error)
        }
    }

    protected fun uploadDocument(uploadId: String, channel: Channel, uploadEvent: UploadEvent, documentUploadMetadata: DocumentUploadMetadata, onStatus: ((uploadStatus: UploadStatus) -> Unit)?, completion: (Throwable?) -> Unit): UploadTask {
        val fileSize = File(documentUploadMetadata.fileUrl).length().toInt()
        logUploadAnalytics(uploadEvent, channel, null, true, documentUploadMetadata.uploadId, fileSize)
        return _storageUploader.upload(channel, uploadId, uploadEvent, documentUploadMetadata.uploadUrl, documentUploadMetadata.fileUrl, documentUploadMetadata.payload, onStatus) { error ->
            logUploadAnalytics(uploadEvent, channel, error, false, documentUploadMetadata.uploadId, fileSize)
            completion(error)
        }
    }

    /**
     * An exception takes precedence over isStart; with no exception and isStart false the event is
     * logged as a success. For example, a completion callback with a null error reports success.
     */
    private fun logUploadAnalytics(event: UploadEvent, channel: Channel, exception: Throwable?, isStart: Boolean, messageId: String?, fileSizeBytes: Int) {
        val attributes = mutableMapOf(
            ChannelsKey.CHANNEL_ID to channel.id,
            ChannelsKey.UPLOAD_EVENT to event.value,
            ChannelsKey.FILE_SIZE to fileSizeBytes
        )

        // MESSAGE_ID is added only when an id is present, so the attribute map never contains a
        // null message id.
        messageId?.let {
            attributes[ChannelsKey.MESSAGE_ID] = it
        }

        when {
            exception != null -> {
                Log.error(TAG, "FirestoreUploadService error", exception, attributes)
                UploadAnalytics.uploadError(channel, event, 0, errorMessage = exception.message, messageId = messageId, fileSizeBytes = fileSizeBytes)
            }
            isStart -> {
                Log.info(TAG, "FirestoreUploadService start upload", attributes)
                UploadAnalytics.uploadStart(channel, event, messageId = messageId, fileSizeBytes = fileSizeBytes)
            }
            else -> {
                Log.info(TAG, "FirestoreUploadService upload success", attributes)
                UploadAnalytics.uploadSuccess(channel, event, messageId = messageId, fileSizeBytes = fileSizeBytes)
            }
        }
    }
}
