/*
 * Derives a profile image's display state from one channel-member stream: the member's first
 * initial, a thumbnail URL looked up in the item cache under the channel id and member, a fixed
 * circular flag, and whether to show the initial. The observables are lazy, so each chain is built
 * on first access, and shouldShowText maps the same imageUrl chain instead of creating a second
 * one.
 */
package co.prisator.channels.ui.profileImage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.firstInitial
import co.prisator.channels.util.cache.CacheableChannelMember

class ProfileImageViewModel(
        _channel: Channel,
        _channelMember: LiveData<ChannelMember>,
        _displayCircular: Boolean,
        _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {


    // Observables
    // ===========

    val firstInitial: LiveData<String> by lazy {
        _channelMember.map { member ->
            member.firstInitial
        }
    }

    val imageUrl: LiveData<String> by lazy {
        // switchMap drops the previous member's URL source when a new member arrives, so only the
        // latest member's thumbnail is emitted.
        _channelMember.switchMap { member ->
            itemCache.getThumbnailUrl(
                    CacheableChannelMember(
                            channelId = _channel.id,
                            channelMember = member
                    )
            )
        }
    }

    /**
     * A read-only view of a value set once from _displayCircular; nothing in this class changes
     * it.
     */
    val shouldBeCircular: LiveData<Boolean>
        get() = _shouldBeCircular

    val shouldShowText: LiveData<Boolean> by lazy {
        imageUrl.map {
            // For example, an empty URL gives true and any non-empty URL gives false.
            it.isEmpty()
        }
    }


    // Private Variables / State
    // =========================

    private val _shouldBeCircular = MutableLiveData(_displayCircular)

}
