package co.prisator.channels.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel

class ChannelCellViewModel(channelModel: Channel, repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {
    val channel by lazy {
        // Skips repeat emissions of an identical channel.
        channelRepository.getChannel(channelModel.id).distinctUntilChanged()
    }

    val channelName by lazy {
        val channelName = channel.flatMap { it }.map { it.name }
        channelName.distinctUntilChanged()
    }

    val channelImageUrl by lazy {
        // switchMap keeps only the latest channel's thumbnail lookup.
        val url = channel.flatMap { it }.switchMap {
            itemCache.getThumbnailUrl(it)
        }
        url.distinctUntilChanged()
    }

    val shouldShowBadgeImageView by lazy {
        if (FeatureManager.badgingV2.enabled && !FeatureManager.badgeCounts.enabled) {
            // Without badge counts, a plain badge is shown whenever there is any unread notification.
            badgeCount.map { it > 0 }.distinctUntilChanged()
        } else {
            MutableLiveData(false)
        }
    }

    val badgeCount by lazy {
        // Flags are read only once, on first access, so later toggles don't affect this cell.
        if (FeatureManager.badgingV2.enabled && FeatureManager.badgeCounts.enabled) {
            // Counts this channel's unread notifications.
            notificationRepository.channelUnreadNotifications(channelModel.id).map { it.count() }
        } else {
            MutableLiveData(0)
        }
    }
}
