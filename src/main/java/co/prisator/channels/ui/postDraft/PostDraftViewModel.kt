/*
 * Edits a post draft by handing work to a draft model picked by draft type: NewPostDraftViewModel
 * for a NewPostDraft, otherwise ExistingPostDraftViewModel. Setters forward edits to that model,
 * and its LiveData is reshaped into button states, thumbnails and the video length for the screen.
 * The header's action button follows the title, and the link button also depends on a local
 * force-open flag. shouldSave records the last save, upload or discard choice, and clearing the
 * view model also clears the repository bundle.
 */
package co.prisator.channels.ui.postDraft

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.HeaderViewResourceProvider
import co.prisator.channels.ui.customViews.viewModels.AddLinkViewModel
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.util.VideoTranscoder
import co.prisator.channels.util.VideoTranscoderDelegate
import co.prisator.channels.util.VideoTranscoderResourceProviderIntf
import co.prisator.channels.util.removingWebsitePrefixes
import co.prisator.channels.util.uploads.post.ExistingPostDraft
import co.prisator.channels.util.uploads.post.NewPostDraft
import co.prisator.channels.util.uploads.post.PostDraft

class PostDraftViewModel(
    postDraft: PostDraft,
    private val channelValue: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    private val _resourceProvider: PostDraftResourceProvider,
    headerViewResourceProvider: HeaderViewResourceProvider,
    private val _repositoryBundle: RepositoryBundleIntf,
    videoTranscoderDelegate: VideoTranscoderDelegate,
    videoTranscoderResourceProvider: VideoTranscoderResourceProviderIntf,
    private val _delegate: NewPostActivityViewModelDelegate
) :
    RepositoryViewModel(_repositoryBundle) {
    /**
     * Chosen once at construction and never swapped. Any draft that is not a NewPostDraft is cast
     * to ExistingPostDraft, so another PostDraft subtype would throw ClassCastException here.
     */
    private val _draftViewModel: PostDraftViewModelIntf =
        if (postDraft is NewPostDraft) NewPostDraftViewModel(
            postDraft,
            channelValue,
            resourceProvider = _resourceProvider,
            repositoryBundle = repositoryBundle
        ) else {
            ExistingPostDraftViewModel(
                postDraft as ExistingPostDraft,
                channelValue,
                resourceProvider = _resourceProvider,
                repositoryBundle = repositoryBundle
            )
        }

    /**
     * Starts false. It is written only through setForceShowLinkSection, whose setValue call must
     * run on the main thread.
     */
    val _forceShowLinkSection: MutableLiveData<Boolean> by lazy {
        MutableLiveData(
            false
        )
    }

    /**
     * True until a discard or upload sets it false, and saveDraft sets it back to true. Only this
     * class can change it, but others can read it.
     */
    var shouldSave: Boolean = true
        private set

    val headerViewModel: HeaderViewViewModel = HeaderViewViewModel(
        HeaderViewViewModel.BackConfiguration.CLOSE,
        _draftViewModel.navigationTitle,
        _draftViewModel.uploadButtonActionConfiguration,
        headerViewResourceProvider
    )

    val primaryMessageThumbnail: LiveData<Uri> by lazy {
        _draftViewModel.primaryMessageThumbnail.flatMap { it }
    }

    val videoAttachmentThumbnail: LiveData<Uri> by lazy {
        _draftViewModel.videoAttachmentThumbnail.flatMap { it }
    }

    // Enabled only while the link section is neither shown nor forced open.
    val addLinkButtonIsEnabled: LiveData<Boolean> by lazy {
        // switchMap builds a new mapping of the force flag each time the section state changes, so
        // a change in either source recomputes the value. For example, hidden (false) and not
        // forced (false) gives true. Nothing is emitted until the section state has a value.
        _draftViewModel.showLinkAttachmentSection
            .switchMap { linkSectionIsShown ->
                _forceShowLinkSection.map { showOverride -> !linkSectionIsShown && !showOverride }
            }
    }

    /**
     * Disabled while the video section is shown, so a second video cannot be added.
     */
    val addVideoButtonIsEnabled: LiveData<Boolean> by lazy {
        _draftViewModel.showVideoAttachmentSection
            .map { videoAttachmentIsActive -> !videoAttachmentIsActive }
    }

    val videoLengthString: LiveData<String> by lazy {
        _draftViewModel.videoAttachmentDuration.flatMap { it }
    }

    /**
     * Because this is lazy, the link URL is read only once, on first access, and later link edits
     * do not reach it. A null URL is passed through as null.
     */
    val attachLinkViewModel: AddLinkViewModel by lazy {
        AddLinkViewModel(
            AddLinkViewModel.LinkType.POST,
            _draftViewModel.linkUrl?.removingWebsitePrefixes(),
            repositoryBundle
        )
    }

    /**
     * Lazy, so no transcoder is built unless a caller uses it.
     */
    val videoTranscoder: VideoTranscoder by lazy {
        VideoTranscoder(videoTranscoderDelegate, videoTranscoderResourceProvider)
    }

    /**
     * Copied once at construction, whereas videoAttachmentMediaRequest below is read again on
     * every access.
     */
    val isNewPost: Boolean = _draftViewModel.isNewPost

    val videoAttachmentMediaRequest: MediaRequest?
        get() {
            return _draftViewModel.videoAttachmentMediaRequest
        }

    fun clearSelectedVideo() {
        // Clearing the video is the same as setting its URL to null.
        _draftViewModel.setVideoAttachmentURL(null)
    }

    fun discardDraft() {
        // Cleared before discarding, and discard is asked to delete media as well.
        shouldSave = false
        _draftViewModel.discard(true)
    }

    fun setDescription(description: String) {
        _draftViewModel.setDescription(description)
    }

    fun setForceShowLinkSection(forceShow: Boolean) {
        _forceShowLinkSection.value = forceShow
    }

    fun setLink(link: String?) {
        _draftViewModel.setLinkText(link)
    }

    fun setOnFirstLinkUpdate(onFirstLinkUpdate: (String?) -> Unit) {
        _draftViewModel.setOnFirstLinkUpdate(onFirstLinkUpdate)
    }

    fun setTitle(title: String) {
        _draftViewModel.setTitle(title)
        // Only an empty title turns the action off. A title made only of spaces, such as " ",
        // still turns it on.
        if (title.isEmpty()) {
            headerViewModel.setShowActionButtonActive(false)
        } else {
            headerViewModel.setShowActionButtonActive(true)
        }
    }

    fun setVideoAttachmentUrl(uriString: String?) {
        _draftViewModel.setVideoAttachmentURL(uriString)
    }

    fun saveDraft() {
        shouldSave = true
        _draftViewModel.save()
    }

    fun uploadPost() {
        // Order: saving is turned off, the upload starts, and only then is the delegate told.
        shouldSave = false
        _draftViewModel.upload()
        _delegate.onUploadStarted()
    }

    override fun onCleared() {
        super.onCleared()
        // Repository bundle is cleared after the base class has finished its own clearing.
        _repositoryBundle.onCleared()
    }
}
