/*
 * Shows one channel extra as a thumbnail list item. It observes that extra through the extra
 * repository and derives the thumbnail URL, title and upload state from that single LiveData. The
 * extra passed to the constructor stands in until the repository has a value. Video extras start
 * downloading into the item cache during construction.
 */
package co.prisator.channels.ui.home.extra

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.customViews.UploadViewModel
import co.prisator.channels.ui.customViews.viewModels.ThumbnailSnippetItemViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.Log
import co.prisator.channels.util.OpenGraphMetaExecutor
import co.prisator.channels.util.uploads.ChannelsUploadService

class ExtraThumbnailSnippetItemViewModel(
    channelValue: Channel,
    private val _extraValue: Extra,
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf,
    private val _uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService
) : ThumbnailSnippetItemViewModel<Extra>(repositoryBundle) {

    /**
     * Created on first access, which happens in init through extraValue, so the repository lookup
     * starts as soon as the item is built.
     */
    val liveExtra: LiveData<Extra> by lazy { extraRepository.getExtra(channelValue, _extraValue.id).flatMap{ it } }
    val extraValue: Extra
        get() {
            // Falls back to the constructor's extra while the live value is still null.
            return liveExtra.value ?: _extraValue
        }

    init {
        // Videos are prefetched into the item cache as soon as the item is created
        if (extraValue.contentType == "video") {
            itemCache.downloadToCache(extraValue)
        }
    }

    override val modelComparable: Extra
        get() = extraValue

    override val thumbnailImage: LiveData<String> by lazy {
        // switchMap drops the previous type-specific source each time the extra changes, so a
        // changed content type or link swaps the thumbnail source.
        Transformations.switchMap(liveExtra) {
            when (it.contentType) {
                "link" -> _openGraphMetaExecutor.getMetaImageUrl(it.metadata.link ?: "")
                "photo" -> itemCache.getThumbnailUrl(it)
                "video" -> itemCache.getThumbnailUrl(it)
                "document" -> MutableLiveData<String>("res:/${R.drawable.fallback_image_metadata}")
                else -> {
                    // The empty MutableLiveData below never emits, so observers get no thumbnail
                    // for unknown types.
                    Log.debug(this, "Unknown ExtraContentType when trying to load thumbnail: ${it.contentType}")
                    MutableLiveData<String>()
                }
            }
        }
    }
    /**
     * Declared after thumbnailImage but still ready in time, since the switchMap lambda only runs
     * after construction.
     */
    private val _openGraphMetaExecutor = OpenGraphMetaExecutor()

    override val title: LiveData<String> by lazy {
        Transformations.map(liveExtra) {
            it.title
        }
    }
    override val showOverflowMenuButton by lazy { MutableLiveData<Boolean>(false) }
    override val showReorderButton by lazy { MutableLiveData<Boolean>(true) }
    private val _liveChannelMember: LiveData<ChannelMember> by lazy { channelMemberRepository.getChannelMember(channelValue, UserManager.currentUserId).flatMap{ it } }
    override val uploadViewModel: UploadViewModel by lazy {
        // The id mapping reads extraValue, the current live value, rather than the lambda
        // argument.
        UploadViewModel(Transformations.map(liveExtra){ extraValue.id },
            Transformations.map(liveExtra){it}, _resourceProvider, UploadViewModel.UploadContext.EXTRA, repositoryBundle)
    }
}
