/*
 * Describes one file transfer with its upload and file URLs, a fresh UUID as its own id, progress
 * LiveData starting at 0, and optional status and completion callbacks.
 */
package co.prisator.channels.util.uploads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.util.generateUUID

class UploadTask(
    val uploadId: String,
    val event: UploadEvent,
    val uploadUrl: String,
    val fileUrl: String,
    val payload: FileReferenceUploadPayload,
    val statusHandler: ((UploadStatus) -> Unit)?,
    val completion: ((Throwable?) -> Unit)?
) {
    val id = generateUUID()
    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int> = _progress

    val partialFileName: String
        get() = "partial-" + payload.fileName

    fun updateProgress(progress: Int) {
        this._progress.value = progress
    }
}
