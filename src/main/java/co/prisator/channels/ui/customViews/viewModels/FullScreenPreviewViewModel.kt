/*
 * Turns one MediaRequest into LiveData for a full-screen preview. Each text field is copied once
 * into a MutableLiveData, with null becoming an empty string, and visibility flags are derived
 * from those values with map. The media type decides between the video player and the photo
 * thumbnail with its download button. The nested VideoPlayerViewModel is built from the same
 * member, request and resource provider.
 */
package co.prisator.channels.ui.customViews.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.player.VideoPlayerViewModel

class FullScreenPreviewViewModel(val currentChannelMember: ChannelMember,
                                 val currentUserValue: User,
                                 val mediaRequest: MediaRequest,
                                 private val _mainResourceProvider: MainResourceProviderIntf,
                                 repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {

    val _title by lazy {
        MutableLiveData(mediaRequest.title ?: "")
    }
    /**
     * Reading _title during construction runs its lazy block at once, so title and _title are the
     * same MutableLiveData object.
     */
    val title = _title

    val _description by lazy {
        MutableLiveData(mediaRequest.description ?: "")
    }
    val description = _description

    val _actionTitle by lazy {
        MutableLiveData(mediaRequest.actionButtonTitle ?: "")
    }
    val actionTitle = _actionTitle

    val _actionIconRes by lazy {
        MutableLiveData(mediaRequest.actionButtonRes)
    }
    val actionIconRes = _actionIconRes

    val _textOverlay by lazy {
        MutableLiveData(mediaRequest.textOverlay ?: "")
    }
    val textOverlay = _textOverlay

    val _actionEnabled by lazy {
        // A null title counts as length 0, so "Save" enables the action while "" or null disables
        // it.
        MutableLiveData((mediaRequest.actionButtonTitle?.length ?: 0) > 0)
    }
    val actionEnabled = _actionEnabled

    val _mediaType by lazy {
        MutableLiveData(mediaRequest.mediaType)
    }

    val showVideoPlayer: LiveData<Boolean> by lazy {
        // A media type that is neither VIDEO nor PHOTO hides both the player and the thumbnail.
        _mediaType.map { it === MediaType.VIDEO }
    }

    val showDownloadButton: LiveData<Boolean> by lazy {
        _mediaType.map { it === MediaType.PHOTO }
    }

    val showThumbnail: LiveData<Boolean> by lazy {
        _mediaType.map { it === MediaType.PHOTO }
    }

    val thumbUri: LiveData<String> by lazy {
        // Without a cacheable item this is a constant empty string, so the thumbnail binding still
        // gets a value.
        mediaRequest.cacheable?.let(itemCache::getThumbnailUrl) ?: MutableLiveData("")
    }

    val showTextOverlay: LiveData<Boolean> by lazy {
        // Follows textOverlay, so the overlay is shown only when the overlay text is non-empty.
        textOverlay.map { text -> text.isNotEmpty() }
    }

    val showTitleText: LiveData<Boolean> by lazy {
        _title.map { it.isNotEmpty() }
    }

    val showDescriptionText: LiveData<Boolean> by lazy {
        _description.map { it.isNotEmpty() }
    }

    val videoPlayerViewModel: VideoPlayerViewModel by lazy {
        VideoPlayerViewModel(true, currentChannelMember, repositoryBundle, mediaRequest, _mainResourceProvider)
    }

}
