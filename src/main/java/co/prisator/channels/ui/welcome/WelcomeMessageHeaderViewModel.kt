/*
 * Turns a channel into a live thumbnail URL for the welcome header. Channel updates become a
 * wrapper when a welcome message exists, and the wrapper is then switched to the item cache's URL
 * source. Each stage is lazy, so nothing is requested until thumbUrl is first read.
 */
package co.prisator.channels.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.messages.WelcomeMessageWrapper

class WelcomeMessageHeaderViewModel(
    private val _channel: Channel,
    _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    /**
     * Built once per view model from the channel's id, so later reads share one source.
     */
    val _liveChannel by lazy {
        channelRepository.getChannel(_channel.id).flatMap { it }
    }

    /**
     * Emits null when the channel has no welcome message, so downstream can react to it being
     * removed.
     */
    val welcomeMessage: LiveData<WelcomeMessageWrapper?> by lazy {
        _liveChannel.map { channel ->
            channel.welcomeMessage?.let { welcomeMessage ->
                WelcomeMessageWrapper(channel.id, welcomeMessage)
            }
        }
    }

    /**
     * switchMap drops the previous message's URL source when a new message arrives, so a stale
     * thumbnail cannot overwrite the current one.
     */
    val thumbUrl: LiveData<String> by lazy {
        // Without a welcome message there is no thumbnail, so an empty source is used
        welcomeMessage.switchMap { welcomeMessage ->
            welcomeMessage?.let { itemCache.getThumbnailUrl(it) } ?: MutableLiveData<String>()
        }.flatMap { it }
    }
}
