/*
 * Exposes the progress of one profile image thumbnail upload as LiveData. Each new task replaces
 * the previous one: the observer is detached from the old source before the new task's progress is
 * bound permanently into the shared progress value.
 */
package co.prisator.channels.util.uploads.profileImage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import co.prisator.channels.datalayer.bindForever
import co.prisator.channels.util.uploads.UploadProgress
import co.prisator.channels.util.uploads.UploadTask

class ProfileImageUploadProgress : UploadProgress() {

    private val _thumbProgress: MutableLiveData<Int> = MutableLiveData(0)
    /**
     * The identity map hands outside code a read-only view.
     */
    override val uploadProgress: LiveData<Int> = _thumbProgress.map { it }

    private var _thumbObserver: Observer<Int>? = null
    private var _thumbSource: LiveData<Int>? = null

    fun addThumbnailTask(uploadTask: UploadTask) {
        _thumbSource?.let { _thumbObserver.removeObserverIfNecessary(it) }
        _thumbSource = uploadTask.progress
        _thumbObserver = uploadTask.progress.bindForever(_thumbProgress)
    }

    /**
     * Does nothing when no observer has been bound yet.
     */
    fun <T> Observer<T>?.removeObserverIfNecessary(liveData: LiveData<T>) {
        if (this != null) {
            liveData.removeObserver(this)
        }
    }
}
