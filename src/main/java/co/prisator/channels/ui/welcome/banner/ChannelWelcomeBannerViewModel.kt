/*
 * Gives the welcome banner live channel data: the channel is fetched by id, and its welcome
 * message is derived from it.
 */
package co.prisator.channels.ui.welcome.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message

/**
 * View model for the channel banner welcome
 */
class ChannelWelcomeBannerViewModel(val channelValue: Channel, _repositoryBundle: RepositoryBundleIntf) :
        RepositoryViewModel(_repositoryBundle) {

    /**
     * Lazy, so the repository is only queried on first access. Later reads get the same LiveData.
     */
    val channel: LiveData<Channel> by lazy {
        channelRepository.getChannel(channelValue.id).flatMap { it }
    }

    /**
     * Emits again on each channel update, and may emit null when the channel has no welcome
     * message.
     */
    val welcomeMessage: LiveData<Message?> by lazy {
        channel.map { it.welcomeMessage }
    }
}
