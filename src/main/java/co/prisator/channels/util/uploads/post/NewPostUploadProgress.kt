/*
 * Tracks a new post's upload as one 0–100 LiveData that averages thumbnail and video progress,
 * plus the attachment's thumbnail and video when present. Each upload task's progress is bound
 * into the matching LiveData. Adding a task replaces the previously bound source and observer.
 */
package co.prisator.channels.util.uploads.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.bindForever
import co.prisator.channels.util.uploads.UploadTask

class NewPostUploadProgress(uploadStatus: NewPostUploadStatus) :
    PostUploadProgress<NewPostUploadStatus, NewPostUploadMetadata>(uploadStatus) {

    private var _thumbObserver: Observer<Int>? = null
    private var _thumbSource: LiveData<Int>? = null
    private var _videoObserver: Observer<Int>? = null
    private var _videoSource: LiveData<Int>? = null

    init {
        // Immediately set the progress of the thumbnails and videos to 100 if
        // they are to be skipped.
        _thumbProgress.value =
            if (uploadStatus.postMessageThumbnailStatus.canBeStarted) 0 else 100
        _videoProgress.value =
            if (uploadStatus.postMessageVideoStatus.canBeStarted) 0 else 100
    }

    val _uploadProgress: LiveData<Int> by lazy {
        if (hasAttachments) {
            // Each nested switchMap adds one source, so a change in any of them recomputes the
            // sum. For example, thumb 100, video 50 and attachment parts 0 and 0 give 150/400 =
            // 37.
            _thumbProgress.switchMap { thumb ->
                _videoProgress.switchMap { video ->
                    attachmentThumbProgress.switchMap { attachmentThumb ->
                        attachmentVideoProgress.map { attachmentVideo ->
                            (((thumb + video + attachmentThumb + attachmentVideo) / 400.0) * 100.0).toInt()
                        }
                    }
                }
            }
        } else {
            // For example, thumb 100 and video 50 give 150/200 = 75.
            _thumbProgress.switchMap { thumb ->
                _videoProgress.map { video ->
                    (((thumb + video) / 200.0) * 100.0).toInt()
                }
            }
        }
    }

    /**
     * Reading the lazy value here builds the combined LiveData during construction, after init has
     * seeded the starting values.
     */
    override val uploadProgress: LiveData<Int> = _uploadProgress

    fun addThumbTask(uploadTask: UploadTask) {
        // The old source and its observer are stored as a pair, so the matching observer is handed
        // to removeObserverIfNecessary before being replaced.
        _thumbSource?.let { removeObserverIfNecessary(_thumbObserver, it) }
        _thumbSource = uploadTask.progress
        _thumbObserver = uploadTask.progress.bindForever(
            _thumbProgress
        )
    }

    fun addVideoTask(uploadTask: UploadTask) {
        _videoSource?.let { removeObserverIfNecessary(_videoObserver, it) }
        _videoSource = uploadTask.progress
        _videoObserver = uploadTask.progress.bindForever(
            _videoProgress
        )
    }
}
