/*
 * Exposes as LiveData the channel matching the most recent user channel; both are built lazily on
 * first access, and each new latest user channel triggers a lookup by its id.
 */
package co.prisator.channels.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.UserChannel

open class ChannelSubscriptionStatusViewModel
constructor(repositoryBundle: RepositoryBundleIntf)
    : RepositoryViewModel(repositoryBundle) {
    val _latestUserChannel: LiveData<UserChannel?> by lazy {
        userChannelRepository.getLatestUserChannel()
    }
    val anyChannel: LiveData<Channel?> by lazy {
        Transformations.switchMap(_latestUserChannel) {
            // No latest entry yields a LiveData holding null instead of a lookup.
            if (it == null) {
                MutableLiveData<Channel?>(null)
            } else {
                channelRepository.getChannel(it.id)
            }
        }
    }
}
