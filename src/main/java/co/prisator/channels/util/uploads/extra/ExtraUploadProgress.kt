/*
 * Reports the upload progress of an extra. It adds a document progress stream to the thumbnail and
 * video progress inherited from the message progress, and exposes the mean of the three as one
 * integer. The service calls addDocumentTask once the document upload starts, which rebinds the
 * document stream to that task's progress.
 */
package co.prisator.channels.util.uploads.extra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import co.prisator.channels.datalayer.bindForever
import co.prisator.channels.util.uploads.UploadTask
import co.prisator.channels.util.uploads.message.MessageUploadProgress

class ExtraUploadProgress(messageUploadStatus: ExtraUploadStatus) : MessageUploadProgress<ExtraUploadStatus, ExtraUpload>(messageUploadStatus) {
    private val TAG: String = "ExtraUploadProgress"
    private var _documentObserver: Observer<Int>? = null
    private var _documentSource: LiveData<Int>? = null
    /**
     * The document progress starts at 0 when the document step can still run, and at 1 otherwise.
     */
    private val _documentProgress: MutableLiveData<Int> = MutableLiveData(if (messageUploadStatus.extraFileDocumentStatus.canBeStarted) 0 else 1)
    /**
     * Each switchMap resubscribes its inner sources whenever the outer value changes, so any of
     * the three streams updates the result. For example, thumb 100, video 50 and document 0 give
     * (150 / 3.0).toInt() = 50.
     */
    override val uploadProgress: LiveData<Int> = Transformations.switchMap(_documentProgress) { documentProgress ->
        Transformations.switchMap(thumbProgress) { thumbProgress ->
            Transformations.map(videoProgress) { videoProgress ->
                ((thumbProgress + videoProgress + documentProgress) / 3.0).toInt()
            }
        }
    }

    /**
     * The observer is removed from the previous source before the new task is bound, so an earlier
     * task cannot keep writing into _documentProgress.
     */
    fun addDocumentTask(uploadTask: UploadTask) {
        _documentSource?.let { removeObserverIfNecessary(_documentObserver, it) }
        _documentSource = uploadTask.progress
        _documentObserver = uploadTask.progress.bindForever(_documentProgress)
    }

}
