/*
 * Builds the LiveData that a post's attachment view binds to, all derived from liveAttachment.
 * Boolean flags pick between the uploading, video and link layouts. Link previews come from
 * OpenGraphMetaExecutor. Video thumbnail, URL and duration come from itemCache. Each property is
 * lazy, so its chain is built on first access and then reused. getVideoAttachment looks up the
 * post's message and then its video attachment on a background dispatcher, and passes the wrapper
 * or null to a callback.
 */
package co.prisator.channels.ui.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.filter
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.VideoAttachmentWrapper
import co.prisator.channels.util.OpenGraphMetaData
import co.prisator.channels.util.OpenGraphMetaExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostAttachmentViewModel(
        val _post: Post,
        val attachmentValue: Attachment,
        val liveAttachment: LiveData<Attachment?>,
        val _resourceProvider: PostResourceProviderIntf,
        _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    /**
     * One executor per view model, used by the link metadata chain.
     */
    val _openGraphMetaExecutor = OpenGraphMetaExecutor()

    val _isVideoAttachment: LiveData<Boolean> by lazy {
        // An attachment counts as video when it has a message, and a null attachment maps to
        // false.
        Transformations.map(liveAttachment) { attachment -> attachment?.message != null }
    }

    // Attachments without a video message count as complete.
    val _isVideoUploadComplete: LiveData<Boolean> by lazy {
        // A null attachment also maps to true.
        Transformations.map(liveAttachment) { attachment ->
            !(attachment != null && attachment.message != null && !attachment.message!!.videoUploadComplete)
        }
    }

    val showUploadingView: LiveData<Boolean> by lazy {
        // True only for a video whose upload is unfinished. switchMap re-subscribes to the
        // completion flag each time the video flag changes.
        _isVideoAttachment.switchMap { isVideo ->
            _isVideoUploadComplete.map { isUploaded ->
                !isUploaded && isVideo
            }
        }
    }
    val showLinkAttachmentGroup: LiveData<Boolean> by lazy {
        // A null or empty URL both give false.
        Transformations.map(liveAttachment) {attach ->
            attach?.url?.isNotEmpty() ?: false
        }
    }
    /**
     * The counterpart of showUploadingView, so for any pair of flag values at most one of the two
     * is true.
     */
    val showVideoAttachmentGroup: LiveData<Boolean> by lazy {
        _isVideoAttachment.switchMap { isVideo ->
            _isVideoUploadComplete.map { isUploaded ->
                isUploaded && isVideo
            }
        }
    }

    val uploadProgress: LiveData<Int> by lazy {
        // The emitted attachment is ignored, and each emission only triggers a fresh progress
        // lookup by post id. When no upload is tracked, an empty MutableLiveData is used, so
        // nothing is emitted.
        liveAttachment.switchMap { value: Attachment? ->
            ChannelsApplicationManager.uploadService.uploadProgress(_post.id)?.uploadProgress ?: MutableLiveData<Int>()
        }
    }

    val videoTitle: LiveData<String> by lazy {
        // The same resource string is emitted for every attachment change.
        Transformations.map(liveAttachment) { _resourceProvider.additionalVideoString }
    }

    val linkUrl: LiveData<String> by lazy {
        Transformations.map(liveAttachment) { it?.url }
    }

    val _linkMetaData: LiveData<OpenGraphMetaData?> by lazy {
        // Each URL change starts a new metadata lookup, and switchMap drops the previous lookup's
        // source.
        linkUrl.switchMap { url ->
            _openGraphMetaExecutor.getMetadata(url)
        }
    }

    val linkTitle: LiveData<String> by lazy {
        _linkMetaData.map {
            it?.title ?: ""
        }
    }

    val linkSubtitle: LiveData<String> by lazy {
        _linkMetaData.map {
            it?.description ?: ""
        }
    }

    val linkThumbUrl: LiveData<String> by lazy {
        _linkMetaData.map {
            // Prefers the page image, then the favicon, then an empty string. Repeated values are
            // suppressed, so the same thumbnail is not re-emitted.
            it?.imageUrl ?: it?.favicon ?: ""
        }.distinctUntilChanged()
    }

    val videoThumbUrl: LiveData<String> by lazy {
        // Only attachments with a message reach itemCache, wrapped with the post's channel and id.
        liveAttachment
                .flatMap { it }
                .filter { it.message != null }
                .switchMap { attachment -> itemCache.getThumbnailUrl(VideoAttachmentWrapper(_post.channelId, _post.id, attachment)) }
                .flatMap { it: String -> it }
                .distinctUntilChanged()
    }

    val _liveVideoUrl: LiveData<String> by lazy {
        liveAttachment
                .flatMap { it }
                .filter { it.message != null }
                .switchMap { attachment -> itemCache.getVideoUrl(VideoAttachmentWrapper(_post.channelId, _post.id, attachment)) }
                .flatMap { it }
    }

    val videoDurationText: LiveData<String> by lazy {
        // The duration text is recomputed for each video URL emitted.
        _liveVideoUrl.map {
            _resourceProvider.getVideoDuration(it)
        }
    }

    fun getVideoAttachment(completionHandler: (VideoAttachmentWrapper?) -> Unit): Job {
        // The callback runs on a Default dispatcher thread, not the main thread. The returned Job
        // lets the caller cancel the lookup.
        return viewModelScope.launch(Dispatchers.Default) {
            val postMessageWrapper = postMessageRepository.getPostMessageSynchronous(_post.channelId, _post.id)
            val message = postMessageWrapper?.message
            // Without a message there is no message id to look up a video attachment by.
            if (message == null) {
                completionHandler(null)
                return@launch
            }
            val attachment = attachmentRepository.getVideoAttachmentSynchronous(_post.channelId, _post.id, message.id)
            if (attachment == null) {
                completionHandler(null)
                return@launch
            } else {
                completionHandler(VideoAttachmentWrapper(_post.channelId, _post._id, attachment))
                return@launch
            }
        }
    }

}
