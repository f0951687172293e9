/*
 * Base progress object whose status LiveData starts at PENDING and, through distinctUntilChanged,
 * emits only when the value actually changes.
 */
package co.prisator.channels.util.uploads

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

abstract class UploadProgress : UploadServiceUploadProgress {

    private val _status = MutableLiveData(UploadStatus.PENDING)
    override val status: LiveData<UploadStatus> = _status.distinctUntilChanged()

    override fun setStatus(status: UploadStatus) {
        // LiveData.setValue must be called on the main thread.
        this._status.value = status
    }
}
