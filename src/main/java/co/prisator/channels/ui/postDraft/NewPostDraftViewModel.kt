/*
 * View model for composing a brand-new post, built on the base draft view model. Save, discard and
 * upload go through the post draft manager. Every display LiveData here is mapped from the base
 * draft LiveData, so each setter's reload refreshes them. Upload hands the draft and its stored
 * file path to the upload service, then discards the draft.
 */
package co.prisator.channels.ui.postDraft

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.util.pass
import co.prisator.channels.util.uploads.ChannelsUploadService
import co.prisator.channels.util.uploads.post.NewPostDraft
import java.io.File

class NewPostDraftViewModel(
        draft: NewPostDraft,
        channel: Channel,
        private val _postDraftManager: PostDraftManager = ChannelsApplicationManager.postDraftManager,
        uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService,
        resourceProvider: PostDraftResourceProvider,
        repositoryBundle: RepositoryBundleIntf): BasePostDraftViewModel<NewPostDraft>(draft, channel, uploadService, resourceProvider, repositoryBundle), PostDraftViewModelIntf {

    override fun discard(deleteMedia: Boolean) {
        _postDraftManager.deletePostDraft(draftValue, deleteMedia)
    }

    override fun save() {
        _postDraftManager.savePostDraft(draftValue)
    }

    /**
     * The callback is dropped and never called.
     */
    override fun setOnFirstLinkUpdate(onFirstLinkUpdate: (String?) -> Unit) {
        // no operation necessary
        pass
    }

    override fun upload() {
        uploadService.uploadPost(
                draftValue,
                _postDraftManager.postDraftUri(draftValue)?.path ?: "",
                channelValue)
        // Passes false for deleteMedia, so the attachment files are not asked to be removed along
        // with the draft.
        discard(false)
    }

    override val navigationTitle: MutableLiveData<String> by lazy {
        return@lazy MutableLiveData("New Post")
    }

    override val uploadButtonActionConfiguration =
        HeaderViewViewModel.ActionConfiguration.SHARE

    override val primaryMessageThumbnail: LiveData<Uri?> by lazy {
        return@lazy Transformations.map(this.draft) {
            // When the manager returns no image Uri, this maps to a file Uri for an empty path
            // rather than to null.
            draft -> Uri.fromFile(File(_postDraftManager.postDraftImageUri(draft)?.path ?: ""))
        }
    }

    override val videoAttachmentThumbnail by lazy {
        return@lazy localVideoAttachmentThumbnail
    }

    override val videoAttachmentDuration by lazy {
        return@lazy localVideoAttachmentDuration
    }

    override val showLinkAttachmentSection: LiveData<Boolean> by lazy {
        return@lazy Transformations.map(this.draft) {
            // The link section shows whenever linkUrl is non-null, even if it is an empty string.
            draft -> draft.linkUrl != null
        }
    }

    override val showVideoAttachmentSection: LiveData<Boolean> by lazy {
        return@lazy Transformations.map(this.draft) {
            draft -> draft.videoAttachmentUri != null
        }
    }

    override val isNewPost = true
}
