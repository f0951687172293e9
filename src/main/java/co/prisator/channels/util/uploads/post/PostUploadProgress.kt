/*
 * Tracks upload percentages for a post's thumbnail and video, and also for an attachment thumbnail
 * and video when video attachment metadata exists. The constructor seeds each value from the given
 * status: 100 when that step can no longer be started, otherwise 0. Later, addAttachmentThumbTask
 * and addAttachmentVideoTask bind a task's progress into the matching attachment LiveData. Each
 * call keeps the source and observer so that a repeated call can detach the earlier binding first.
 */
package co.prisator.channels.util.uploads.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.prisator.channels.datalayer.bindForever
import co.prisator.channels.util.uploads.UploadProgress
import co.prisator.channels.util.uploads.UploadTask

abstract class PostUploadProgress<T : PostUploadStatus<S>, S : PostUploadMetadata>(postUploadStatus: T) : UploadProgress() {

    /**
     * Created on first access. Without attachments, it stays at 0 unless a task is bound later.
     */
    val attachmentThumbProgress by lazy { MutableLiveData<Int>(0) }
    val attachmentVideoProgress by lazy { MutableLiveData<Int>(0) }
    protected val _thumbProgress = MutableLiveData<Int>(0)
    protected val _videoProgress = MutableLiveData<Int>(0)
    /**
     * Each observer is stored with its source so that it can be removed from that same LiveData
     * when a newer task replaces it.
     */
    private var _attachmentThumbObserver: Observer<Int>? = null
    private var _attachmentThumbSource: LiveData<Int>? = null
    private var _attachmentVideoObserver: Observer<Int>? = null
    private var _attachmentVideoSource: LiveData<Int>? = null
    val hasAttachments: Boolean


    init {
        with(postUploadStatus) {
            // A status that can't be started is treated as already complete
            val postThumbPreviouslyPerformed = !postMessageThumbnailStatus.canBeStarted
            _thumbProgress.value = if (postThumbPreviouslyPerformed) 100 else 0

            // A status that can't be started is treated as already complete
            val postVideoPreviouslyPerformed = !postMessageVideoStatus.canBeStarted
            _videoProgress.value = if (postVideoPreviouslyPerformed) 100 else 0

            // No attachments without video attachment metadata
            if (uploadMetadata.videoAttachmentUploadMetadata == null) {
                hasAttachments = false
            } else {
                hasAttachments = true
                val attachmentThumbPreviouslyPerformed = !attachmentThumbnailStatus.canBeStarted
                attachmentThumbProgress.value = if (attachmentThumbPreviouslyPerformed) 100 else 0

                val attachmentVideoPreviouslyPerformed = !attachmentVideoStatus.canBeStarted
                attachmentVideoProgress.value = if (attachmentVideoPreviouslyPerformed) 100 else 0
            }
        }
    }

    fun addAttachmentThumbTask(uploadTask: UploadTask) {
        // Detaching the previous task first stops an older upload from still writing into
        // attachmentThumbProgress.
        _attachmentThumbSource?.let { removeObserverIfNecessary(_attachmentThumbObserver, it) }
        _attachmentThumbSource = uploadTask.progress
        _attachmentThumbObserver = uploadTask.progress.bindForever(attachmentThumbProgress)
    }

    fun addAttachmentVideoTask(uploadTask: UploadTask) {
        _attachmentVideoSource?.let { removeObserverIfNecessary(_attachmentVideoObserver, it) }
        _attachmentVideoSource = uploadTask.progress
        _attachmentVideoObserver = uploadTask.progress.bindForever(attachmentVideoProgress)
    }

    fun <T> removeObserverIfNecessary(observer: Observer<T>?, liveData: LiveData<T>) {
        // A null observer, as before any task was bound, makes this a no-op.
        observer?.let { liveData.removeObserver(it) }
    }

}
