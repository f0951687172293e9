/*
 * Gives the background image URL for a channel member by looking up a thumbnail URL in itemCache
 * for each member value emitted.
 */
package co.prisator.channels.ui.customViews.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.util.cache.CacheableChannelMember

class BlurredBackgroundViewModel(
    _channel: Channel,
    _channelMember: LiveData<ChannelMember>,
    _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    val imageUrl: LiveData<String> by lazy {
        _channelMember.switchMap {
            // Keyed by the channel id together with the current member. switchMap drops the lookup
            // for an earlier member when a new member arrives.
            itemCache.getThumbnailUrl(CacheableChannelMember(_channel.id, it))
        }.flatMap { it }
    }

}
