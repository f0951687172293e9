/*
 * Holds the channel welcome screen's state. It exposes the channel's thumbnail URL from the item
 * cache as LiveData, read on first access. It also exposes the channel name, fixed when the view
 * model is created. The user and member are kept only for the activity to pass on.
 */
package co.prisator.channels.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User

class ChannelWelcomeViewModel(
    val channel: Channel,
    val currentUserValue: User,
    val currentChannelMember: ChannelMember,
    private val _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    val image: LiveData<String> by lazy {
        itemCache.getThumbnailUrl(channel)
    }

    /**
     * Read only at call time, so declaring _channelName below it is harmless. Callers get a
     * LiveData view that they cannot set.
     */
    val channelName: LiveData<String>
        get() = _channelName

    private val _channelName = MutableLiveData(channel.name)

    /**
     * Releases the injected bundle after the base class's own cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        _repositoryBundle.onCleared()
    }
}
