/*
 * Observable status and integer progress for one upload, with a setter for the status.
 */
package co.prisator.channels.util.uploads

import androidx.lifecycle.LiveData

interface UploadServiceUploadProgress {
    val status: LiveData<UploadStatus>
    fun setStatus(status: UploadStatus)
    val uploadProgress: LiveData<Int>
}
