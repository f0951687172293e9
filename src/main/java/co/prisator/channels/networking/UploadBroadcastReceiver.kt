/*
 * Turns upload service broadcasts into delegate calls keyed by upload id. Progress reports
 * IN_PROGRESS with the current percent, and completion reports COMPLETE at 100. Errors and
 * cancellations both report FAILED at 0 with an exception. Broadcasts without upload info are
 * skipped.
 */
package co.prisator.channels.networking

import android.content.Context
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.util.Log
import co.prisator.channels.util.uploads.UploadStatus
import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo
import net.gotev.uploadservice.UploadServiceBroadcastReceiver

class UploadBroadcastReceiver: UploadServiceBroadcastReceiver() {

    /**
     * The delegate is resolved on the first broadcast, so the application manager's
     * storageUploader must exist by then.
     */
    private val _delegate by lazy { ChannelsApplicationManager.storageUploader.getUploadBroadcastReceiverDelegate() }

    override fun onProgress(context: Context?, uploadInfo: UploadInfo?) {
        uploadInfo?.let {
            _delegate.updateProgress(it.uploadId, UploadStatus.IN_PROGRESS, it.progressPercent, null)
        }
    }

    override fun onError(context: Context?, uploadInfo: UploadInfo?, serverResponse: ServerResponse?, exception: Exception?) {
        uploadInfo?.let {
            // With no exception, the HTTP code goes into the message: a 500 response gives "Error
            // uploading: 500", and no response gives 0.
            val e = exception ?: Exception("Error uploading: " + (serverResponse?.httpCode ?: 0))
            _delegate.updateProgress(it.uploadId, UploadStatus.FAILED, 0, e)
        }
        exception?.run {
            Log.error(this@UploadBroadcastReceiver, "Encountered error in upload broadcast receiver", this)
        }
    }

    override fun onCompleted(context: Context?, uploadInfo: UploadInfo?, serverResponse: ServerResponse?) {
        uploadInfo?.let {
            _delegate.updateProgress(it.uploadId, UploadStatus.COMPLETE, 100, null)
        }
    }

    override fun onCancelled(context: Context?, uploadInfo: UploadInfo?) {
        uploadInfo?.let {
            val e = Exception("Upload was cancelled")
            _delegate.updateProgress(it.uploadId, UploadStatus.FAILED, 0, e)
        }
    }
}
