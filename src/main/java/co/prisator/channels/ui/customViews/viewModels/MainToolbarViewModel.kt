/*
 * Derives the toolbar's state from the selected tab, an optional channel, the upload service and
 * the network status. The channel LiveData is the root that logo visibility, image URL and title
 * are mapped from, while back, search and menu visibility depend only on the tab. The
 * pending-upload count drives the subtitle text and, together with network status, whether the
 * subtitle is hidden. Most properties are lazy, so each source is built on first read and then
 * reused.
 */
package co.prisator.channels.ui.customViews.viewModels

import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.NetworkManagerIntf
import co.prisator.channels.util.uploads.ChannelsUploadService

open class MainToolbarViewModel(
    val _tab: MainToolbarViewModel.Tab,
    val channelValue: Channel?,
    val _resourceProvider: MainResourceProviderIntf,
    repositoryBundleIntf: RepositoryBundleIntf,
    val _uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService,
    _networkManager: NetworkManagerIntf = ChannelsApplicationManager.networkManager,
) : RepositoryViewModel(repositoryBundleIntf) {

    enum class Tab {
        EMPTY,
        CHANNELS,
        ACTIVITY,
        QUESTION,
        USER_LOADING_ERROR,
    }

    /**
     * A null channelValue falls back to a LiveData holding null, so the dependent properties still
     * emit: the logo is hidden and the title uses its default.
     */
    val channel: LiveData<Channel?> by lazy {
        channelValue?.let {
            channelRepository.getChannel(it.id)
        } ?: MutableLiveData<Channel?>(null)
    }

    val isLogoVisibile: LiveData<Boolean> by lazy {
        channel.map { it != null }
    }

    /**
     * Each value from the flattened channel switches to a fresh itemCache thumbnail lookup,
     * dropping the previous one.
     */
    val channelImageUrl: LiveData<String> by lazy {
        val channelData = channel.flatMap { it }
        channelData.switchMap {
            itemCache.getThumbnailUrl(it)
        }
    }

    val isBackVisible: MutableLiveData<Boolean> by lazy {
        // The initial value is computed once from the tab and is not recomputed later.
        MutableLiveData(computeIsBackVisible())
    }

    val isSearchVisible: MutableLiveData<Boolean> by lazy {
        // Only CHANNELS shows search. Because this when has no else branch, a new Tab value will
        // not compile until it is listed here and in the other whens.
        MutableLiveData(when (_tab) {
            MainToolbarViewModel.Tab.CHANNELS -> true
            MainToolbarViewModel.Tab.EMPTY,
            MainToolbarViewModel.Tab.ACTIVITY,
            MainToolbarViewModel.Tab.QUESTION,
            MainToolbarViewModel.Tab.USER_LOADING_ERROR -> false
        })
    }

    /**
     * Unlike its siblings, this is a plain getter, so every read builds a new LiveData. For
     * ACTIVITY and QUESTION, it reads the badgingV2 flag at that moment.
     */
    val isMenuVisible: LiveData<Boolean>
        get() {
            val visible = when (_tab) {
                MainToolbarViewModel.Tab.EMPTY,
                MainToolbarViewModel.Tab.CHANNELS -> {
                    true
                }
                MainToolbarViewModel.Tab.ACTIVITY,
                MainToolbarViewModel.Tab.QUESTION -> {
                    FeatureManager.badgingV2.enabled
                }
                MainToolbarViewModel.Tab.USER_LOADING_ERROR -> false
            }
            return MutableLiveData(visible)
        }

    val title: LiveData<String> by lazy {
        // The ACTIVITY and QUESTION titles ignore the channel value but are still emitted only
        // after channel emits.
        channel.map {
            when (_tab) {
                MainToolbarViewModel.Tab.EMPTY,
                MainToolbarViewModel.Tab.CHANNELS,
                MainToolbarViewModel.Tab.USER_LOADING_ERROR -> {
                    it?.name ?: "Channels"
                }
                MainToolbarViewModel.Tab.ACTIVITY -> {
                    _resourceProvider.getNotificationTitleString()
                }
                MainToolbarViewModel.Tab.QUESTION -> {
                    _resourceProvider.getQuestionTitleString()
                }
            }
        }
    }

    // Hidden when nothing is pending or the network is connected.
    val isSubtitleHidden: LiveData<Boolean> by lazy {
        // Each status change rebuilds the inner map. For example, 3 uploads while DISCONNECTED
        // gives false, so the subtitle is shown.
        _networkManager.status.switchMap { state ->
            _uploadService.uploadsCount.map { count ->
                count == 0 || state == NetworkInfo.State.CONNECTED
            }
        }
    }

    val subtitle: LiveData<String> by lazy {
        (_uploadService.uploadsCount).map { count ->
            _resourceProvider.getPendingUploadsString(count)
        }
    }

    fun computeIsBackVisible(): Boolean {
        return when (_tab) {
            MainToolbarViewModel.Tab.EMPTY,
            MainToolbarViewModel.Tab.CHANNELS,
            MainToolbarViewModel.Tab.USER_LOADING_ERROR -> {
                return true
            }
            MainToolbarViewModel.Tab.ACTIVITY,
            MainToolbarViewModel.Tab.QUESTION -> {
                return false
            }
        }
    }
}
