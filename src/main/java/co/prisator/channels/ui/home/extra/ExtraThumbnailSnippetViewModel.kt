/*
 * Drives the thumbnail snippet for a single extra in a channel, turning the repository's live
 * extra and the current user's channel membership into the thumbnail, title, overflow-menu and
 * upload streams that the base snippet view model exposes. Most streams are lazy and derive from
 * liveExtra, so the repository query starts on first access. extraValue falls back to the
 * constructor's extra until liveExtra holds a value. Video extras are pushed into the item cache
 * as soon as the object is built.
 */
package co.prisator.channels.ui.home.extra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.customViews.UploadViewModel
import co.prisator.channels.ui.customViews.viewModels.ThumbnailSnippetViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.Log
import co.prisator.channels.util.OpenGraphMetaExecutor
import co.prisator.channels.util.uploads.ChannelsUploadService

class ExtraThumbnailSnippetViewModel(
    channelValue: Channel,
    val _extraValue: Extra,
    val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf,
    val _uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService
) : ThumbnailSnippetViewModel(repositoryBundle) {

    /**
     * Reading this also creates liveExtra through its lazy delegate, so the first call starts the
     * repository lookup.
     */
    val extraValue: Extra
        get() = liveExtra.value ?: _extraValue

    val liveExtra: LiveData<Extra> by lazy {
        extraRepository.getExtra(channelValue, _extraValue.id).flatMap { it }
    }

    /**
     * Keyed on UserManager.currentUserId as read on first access.
     */
    val _liveChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getChannelMember(channelValue, UserManager.currentUserId).flatMap { it }
    }

    val _openGraphMetaExecutor: OpenGraphMetaExecutor = OpenGraphMetaExecutor()

    /**
     * Picks the thumbnail source from contentType each time liveExtra emits. For example, a "link"
     * extra with no link asks the Open Graph executor with an empty string.
     */
    override val thumbnailImage: LiveData<String> by lazy {
        liveExtra.switchMap {
            when (it.contentType) {
                "link" -> _openGraphMetaExecutor.getMetaImageUrl(it.metadata.link ?: "")
                "photo" -> itemCache.getThumbnailUrl(it)
                "video" -> itemCache.getThumbnailUrl(it)
                "document" -> MutableLiveData<String>("res:/" + R.drawable.ic_document)
                else -> {
                    // Unknown types get an empty MutableLiveData that never emits, so the
                    // thumbnail stays unset.
                    Log.debug(this, "Unknown ExtraContentType when trying to load thumbnail: ${it.contentType}")
                    MutableLiveData()
                }
            }
        }
    }

    override val title: LiveData<String> by lazy { liveExtra.map { it.title } }

    /**
     * The overflow menu follows the member's canEditChannel flag.
     */
    override val showOverflowMenuButton: LiveData<Boolean> by lazy { _liveChannelMember.map { it.canEditChannel } }

    override val uploadViewModel: UploadViewModel by lazy {
        UploadViewModel(
            liveExtra.map { extraValue.id },
            liveExtra.map { it },
            _resourceProvider,
            UploadViewModel.UploadContext.EXTRA,
            repositoryBundle
        )
    }

    init {
        // If video, pre-cache it
        if (extraValue.contentType == "video") {
            // Runs during construction, so liveExtra is probably still empty and the constructor's
            // extra is the one cached.
            itemCache.downloadToCache(extraValue)
        }
    }
}
