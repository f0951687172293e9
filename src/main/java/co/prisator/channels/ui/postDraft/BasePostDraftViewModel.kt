/*
 * Holds one post draft and its channel for a draft editing screen, and is shared by subclasses for
 * each draft type. Each setter writes straight into the draft object and then calls
 * triggerDraftReload. That pushes the same object into a MutableLiveData, so every mapped LiveData
 * (title, description, thumbnail, duration) recomputes from it. The video attachment setter also
 * deletes the replaced file and stores the path returned by the post draft manager.
 */
package co.prisator.channels.ui.postDraft

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.util.uploads.ChannelsUploadService
import co.prisator.channels.util.uploads.post.PostDraft
import java.io.File

abstract class BasePostDraftViewModel<T : PostDraft>(
        val draftValue: T,
        val channelValue: Channel,
        val uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService,
        val resourceProvider: PostDraftResourceProvider,
        repositoryBundle: RepositoryBundleIntf,
        private val _postDraftManager: PostDraftManager = ChannelsApplicationManager.postDraftManager) :
        RepositoryViewModel(repositoryBundle) {

    /**
     * Built fresh on each read, and null while the draft has no video attachment.
     */
    open val videoAttachmentMediaRequest: MediaRequest? get() {
        val uri = draftValue.videoAttachmentUri ?: return null

        return MediaRequest(
                channel = channelValue,
                mediaType = MediaType.VIDEO,
                url = uri,
                videoContext = VideoAnalytics.VideoContext.POST_ATTACHMENT_VIDEO
        )
    }

    val linkUrl: String?
        get() = draftValue.linkUrl

    open fun setDescription(description: String) {
        draftValue.description = description

        triggerDraftReload()
    }

    open fun setLinkText(linkText: String?) {
        draftValue.linkUrl = linkText

        triggerDraftReload()
    }

    open fun setTitle(title: String) {
        this.draftValue.title = title
        triggerDraftReload()
    }

    open fun setVideoAttachmentURL(videoAttachmentURL: String?) {
        // Returning early on the same path keeps the delete below from removing the file the draft
        // still points to.
        if (videoAttachmentURL == draftValue.videoAttachmentUri) {
            return
        }

        // remove the file of the attachment being replaced
        if (draftValue.videoAttachmentUri != null) {
            File(draftValue.videoAttachmentUri).delete()
        }

        if (videoAttachmentURL != null) {
            // Stores the path returned by the manager, not the one passed in.
            draftValue.videoAttachmentUri = _postDraftManager.moveAttachmentPath(videoAttachmentURL)
        } else {
            draftValue.videoAttachmentUri = null
        }

        triggerDraftReload()
    }

    val title: LiveData<String?> by lazy {
        return@lazy Transformations.map(_mutableDraft) { draft -> draft.title }
    }

    val description: LiveData<String?> by lazy {
        return@lazy Transformations.map(_mutableDraft) { draft -> draft.description }
    }

    val draft: LiveData<T> by lazy {
        return@lazy _mutableDraft
    }

    /**
     * This must stay declared before localVideoAttachmentThumbnail and
     * localVideoAttachmentDuration. Their initializers read draft, whose lazy block reads this
     * field, and it would still be uninitialized if it came later.
     */
    private val _mutableDraft = MutableLiveData(draftValue)

    fun triggerDraftReload() {
        // Re-sets the same object because editing its fields in place notifies no observer. Like
        // any setValue call, this must run on the main thread.
        _mutableDraft.value = draftValue
    }

    val localVideoAttachmentThumbnail = Transformations.map(draft) {
        draft ->

        draft.videoAttachmentUri?.let { uri -> Uri.fromFile(File(uri)) }
    }

    val localVideoAttachmentDuration = Transformations.map(draft) {
        draft ->

        draft.videoAttachmentUri?.let { uri -> resourceProvider.getVideoDuration(uri) }
    }
}
