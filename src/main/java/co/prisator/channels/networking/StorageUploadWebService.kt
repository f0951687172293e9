/*
 * Runs resumable file uploads that survive restarts. start looks up a control URL saved in
 * preferences under the task's uploadUrl. If one exists, it asks the server how many bytes arrived
 * and resumes from that offset with a sliced copy of the file; otherwise it requests a new control
 * URL and uploads from byte zero. Every failed resume path falls back to initiateResumableUpload.
 * Running uploads are kept in sessionTasks, keyed by the upload service id that updateProgress
 * uses to route broadcast callbacks, while cleanup deletes the saved URL and partial file.
 */
package co.prisator.channels.networking

import android.app.Application
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.Log
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.UploadTask
import co.prisator.channels.util.videoPersistence.ChannelsUploadMediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.UploadService
import okhttp3.OkHttpClient

/**
 * Acts as the broadcast delegate, so progress for uploads it started arrives back through
 * updateProgress.
 */
class StorageUploadWebService constructor(
        private val _application: Application,
        private val _uploadMediaManager: ChannelsUploadMediaManager = ChannelsUploadMediaManager(_application.applicationContext)
) : UploadBroadcastReceiverDelegate {

    private val TAG = "StorageUploadWebService"

    private val _httpClient = OkHttpClient()

    /**
     * Holds only uploads already handed to the upload service; entries are added once startUpload
     * returns an id and removed on FAILED, COMPLETE or cancel.
     */
    private val sessionTasks = mutableListOf<SessionTask>()

    /**
     * Runs on the main dispatcher, so sessionTasks and the preference map are touched from the
     * same dispatcher as the suspending network calls resume on.
     */
    suspend fun start(task: UploadTask, token: String) = withContext(Dispatchers.Main) {

        val controlUrl = Preferences.instance.getStringMap<String>(
                Preferences.RESUMABLE_UPLOADS
        ).value?.get(task.uploadUrl)

        if (controlUrl != null) {
            determineUploadProgress(task, controlUrl, token)
        } else {
            initiateResumableUpload(task, token)
        }
    }

    fun cancelUpload(uploadId: String) {

        val task = sessionTasks.firstOrNull {
            it.uploadTask.uploadId == uploadId
        }

        // An unknown id, or an upload not yet handed to the service, is ignored.
        task ?: return

        Log.info(TAG, "Canceling upload $uploadId")
        UploadService.stopUpload(task.uploadServiceUploadId)
        // Cancelling also drops the saved control URL, so the next start for this uploadUrl begins
        // a fresh session.
        cleanup(task)
    }

    /**
     * Removes all resume state for the task: the stored control URL, the sliced partial file and
     * its tracking entry.
     */
    fun cleanup(sessionTask: SessionTask) {

        Preferences.instance.stringMapRemove(
                Preferences.RESUMABLE_UPLOADS,
                sessionTask.uploadTask.uploadUrl
        )

        _uploadMediaManager.deletePartialUploadFile(sessionTask.uploadTask.partialFileName)

        sessionTasks.remove(sessionTask)
    }

    private suspend fun initiateResumableUpload(task: UploadTask, token: String) {

        Log.info(TAG, "Beginning ${task.event.value} upload to temp bucket")

        val uploadUrlRequest = UploadRequestFactory.createResumableUploadRequest(task, token)

        try {

            val uploadUrlResponse = _httpClient.newCall(uploadUrlRequest).await()
            // Only the status and headers are read, so the body is released right away.
            uploadUrlResponse.close()

            // Status and headers stay readable after close because they are held on the Response
            // object.
            if (uploadUrlResponse.isSuccessful) {
                val controlUrl = uploadUrlResponse.header("x-goog-upload-control-url")
                // The header may be absent, giving null; beginUploadFromBeginning reports that as
                // a failure.
                beginUploadFromBeginning(task, controlUrl, token)
            } else {
                val e = Log.error(
                        TAG, "Failed to get google upload control url", null
                )
                task.statusHandler?.invoke(UploadStatus.FAILED)
                task.completion?.invoke(e)
            }

        } catch (exception: Exception) {

            val e = Log.error(
                    TAG, "Failed to create a resumable upload with upload metadata", exception
            )

            task.statusHandler?.invoke(UploadStatus.FAILED)
            task.completion?.invoke(e)
        }
    }

    private fun beginUploadFromBeginning(
            task: UploadTask,
            googleUploadControlUrl: String?,
            token: String
    ) {

        googleUploadControlUrl ?: run {
            task.statusHandler?.invoke(UploadStatus.FAILED)
            task.completion?.invoke(
                    Log.error(TAG, "Failed to get upload url to storage bucket")
            )
            return
        }

        Log.info(TAG, "Beginning upload from beginning - ${task.event.value}")

        // Saved before the upload starts so an interrupted upload can be found and resumed by a
        // later start.
        Preferences.instance.stringMapPut(
                Preferences.RESUMABLE_UPLOADS, task.uploadUrl, googleUploadControlUrl
        )

        val request = UploadRequestFactory.uploadRequest(
                _application.applicationContext,
                task,
                googleUploadControlUrl,
                token
        )

        sessionTasks.add(
                SessionTask(task, request.startUpload())
        )
    }

    private suspend fun determineUploadProgress(
            task: UploadTask,
            resuambleUrl: String,
            token: String
    ) {
        Log.info(TAG, "Querying ${task.event.value} upload progress")

        val request = UploadRequestFactory.uploadProgressRequest(resuambleUrl)

        try {

            val response = _httpClient.newCall(request).await()
            // Only the status and headers are read, so the body is released right away.
            response.close()

            // A missing or non-numeric header, or one above Int.MAX_VALUE, becomes null and forces
            // a restart.
            val received = response.header(
                    HTTPHeader.UPLOAD_SIZE_RECEIVED.header
            )?.toIntOrNull()

            // For example, code 200 with 5242880 received resumes at offset 5242880, while 200
            // with 0, or any other code, restarts.
            if (response.code() == 200 && received != null && received > 0) {
                resumeUpload(task, resuambleUrl, received, token)
            } else {
                Log.info(
                        TAG,
                        "Response Code was not 200, or 0 bytes were previously received. " +
                                "Starting upload from the beginning. Event: ${task.event.value}, " +
                                "Response Code: ${response.code()}, Received: $received"
                )

                initiateResumableUpload(task, token)
            }

        } catch (exception: Exception) {
            Log.error(
                    TAG,
                    "Failed to determine where to resume upload, going to try from the beginning",
                    exception
            )
            // Any exception, including a network failure, restarts; the new control URL then
            // overwrites the stored one under the same key.
            initiateResumableUpload(task, token)
        }
    }

    private suspend fun resumeUpload(
            task: UploadTask,
            url: String,
            offset: Int,
            token: String
    ) {
        Log.info(TAG, "Resuming upload at offset $offset - ${task.event.value}")

        // splice yields a file holding the bytes from offset onward, or null, which sends the task
        // back to a full restart.
        val slicedFile = _uploadMediaManager.splice(offset, task.fileUrl, task.partialFileName)

        if (slicedFile != null) {
            // The resume request carries the offset so the server can place the sliced bytes after
            // those it already holds.
            val request = UploadRequestFactory.resumeRequest(
                    _application.applicationContext,
                    task,
                    url,
                    slicedFile,
                    offset
            )

            sessionTasks.add(
                    SessionTask(task, request.startUpload())
            )
        } else {
            Log.error(
                    TAG,
                    "Failed to slice file for upload, will try starting over from the beginning. " +
                            "Event: ${task.event.value}"
            )
            initiateResumableUpload(task, token)
        }

    }

    // region UploadBroadcastReceiverDelegate
    override fun updateProgress(
            id: String,
            status: UploadStatus,
            uploadPercent: Int,
            error: Throwable?
    ) {

        val sessionTask = sessionTasks.firstOrNull {
            it.uploadServiceUploadId == id
        }

        // Callbacks for ids not started by this instance are dropped.
        sessionTask ?: return

        sessionTask.uploadTask.updateProgress(uploadPercent)

        sessionTask.uploadTask.statusHandler?.invoke(status)

        // On FAILED the control URL and partial file are kept, so a later start can resume; the
        // error is passed to completion as received.
        if (status == UploadStatus.FAILED || status == UploadStatus.COMPLETE) {
            sessionTasks.remove(sessionTask)
            sessionTask.uploadTask.completion?.invoke(error)
        }

        // Only a completed upload deletes its stored control URL and partial file.
        if (status == UploadStatus.COMPLETE) {
            // successful upload
            cleanup(sessionTask)
        }

    }
    // endregion

}
