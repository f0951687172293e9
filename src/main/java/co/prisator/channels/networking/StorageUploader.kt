/*
 * Starts channel file uploads. upload builds an UploadTask and fails it at once when no file URL
 * is given. Otherwise it marks the task in progress and passes it to startUploadTask, which
 * fetches a Firebase ID token on an IO coroutine and hands the task and token to
 * StorageUploadWebService. That same web service object is returned as the upload broadcast
 * delegate and receives cancellations by upload id.
 */
package co.prisator.channels.networking

import android.app.Application
import co.prisator.channels.models.Channel
import co.prisator.channels.util.Log
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.uploads.FileReferenceUploadPayload
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.UploadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.gotev.uploadservice.UploadService

class StorageUploader(_application: Application) {

    private val TAG = "StorageUploader"

    /**
     * The SupervisorJob keeps one failed upload coroutine from cancelling the scope and the other
     * uploads.
     */
    private val _scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val _webService = StorageUploadWebService(_application)

    init {
        UploadService.NAMESPACE = "co.prisator.channels"
        UploadService.EXECUTE_IN_FOREGROUND = false
    }

    fun cancelUpload(uploadId: String) = _webService.cancelUpload(uploadId)

    fun getUploadBroadcastReceiverDelegate(): UploadBroadcastReceiverDelegate = _webService

    fun startUploadTask(task: UploadTask): Job = _scope.launch {
        try {
            val token = FirebaseTokenFactory.getIdToken()
            _webService.start(task, token)
        } catch(e: Exception) {
            // A failure to get the token or start the upload is reported like a failed upload:
            // FAILED status, then completion with the exception.
            task.statusHandler?.invoke(UploadStatus.FAILED)
            task.completion?.invoke(e)
        }
    }

    fun upload(channel: Channel, uploadId: String, event: UploadEvent,
                      uploadUrl: String, fileUrl: String, payload: FileReferenceUploadPayload,
                      statusHandler: ((uploadStatus: UploadStatus) -> Unit)?, completion: (Throwable?) -> Unit): UploadTask {

        val task = UploadTask(uploadId, event, uploadUrl, fileUrl, payload, statusHandler, completion)

        // An empty fileUrl fails synchronously, so the returned task has already had both handlers
        // called.
        if (fileUrl.isEmpty()) {
            val e = Log.error(
                TAG,
                "Upload failed; no fileUrl was specified to be uploaded",
                additionalInfo = mapOf(ChannelsKey.CHANNEL_ID to channel.id, ChannelsKey.URL to fileUrl)
            )

            task.statusHandler?.invoke(UploadStatus.FAILED)
            task.completion?.invoke(e)

            return task
        }

        task.statusHandler?.invoke(UploadStatus.IN_PROGRESS)

        startUploadTask(task)

        return task
    }
}
