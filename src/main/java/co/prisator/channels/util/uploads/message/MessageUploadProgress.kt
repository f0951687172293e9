/*
 * Tracks a message's upload progress by mirroring a thumbnail task and a video task into two live
 * values and exposing their average. A task is attached through addThumbnailTask or addVideoTask.
 * Each of these first detaches the previous task of that kind, so only the latest task feeds each
 * value.
 */
package co.prisator.channels.util.uploads.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.bindForever
import co.prisator.channels.util.uploads.UploadProgress
import co.prisator.channels.util.uploads.UploadTask

open class MessageUploadProgress<Status : MessageUploadStatus<T>, T : MessageUploadMetadata>(
        messageUploadStatus: Status) : UploadProgress() {
    /**
     * Each part starts at 0 if it can still be started, and at 1 otherwise.
     */
    private val _videoProgress = MutableLiveData<Int>(if (messageUploadStatus.messageVideoStatus.canBeStarted) 0 else 1)
    private val _thumbProgress = MutableLiveData<Int>(if (messageUploadStatus.messageThumbnailStatus.canBeStarted) 0 else 1)

    // Overall progress is the average of thumbnail and video progress
    override val uploadProgress: LiveData<Int> = _thumbProgress.switchMap { thumbProgress ->
        _videoProgress.map { videoProgress ->
            ((thumbProgress + videoProgress) / 2.0).toInt()
        }
    }

    /**
     * Observer and source of the current thumbnail binding, kept so the binding can be removed
     * when a new task replaces it.
     */
    private var _thumbObserver: Observer<Int>? = null
    private var _thumbSource: LiveData<Int>? = null
    private var _videoObserver: Observer<Int>? = null
    private var _videoSource: LiveData<Int>? = null

    /**
     * Does nothing when no observer was ever bound.
     */
    fun <T> removeObserverIfNecessary(observer: Observer<T>?, liveData: LiveData<T>) {
        observer?.let { liveData.removeObserver(it) }
    }

    fun addThumbnailTask(uploadTask: UploadTask) {
        _thumbSource?.let { removeObserverIfNecessary(_thumbObserver, it) }
        _thumbSource = uploadTask.progress
        _thumbObserver = uploadTask.progress.bindForever(_thumbProgress)
    }

    fun addVideoTask(uploadTask: UploadTask) {
        _videoSource?.let { removeObserverIfNecessary(_videoObserver, it) }
        _videoSource = uploadTask.progress
        _videoObserver = uploadTask.progress.bindForever(_videoProgress)
    }

    val videoProgress: LiveData<Int>
        get() {
            return _videoProgress
        }
    val thumbProgress: LiveData<Int>
        get() {
            return _thumbProgress
        }
}
