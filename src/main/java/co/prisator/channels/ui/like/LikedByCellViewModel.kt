/*
 * Supplies the text and profile-image data for one row of the liked-by list. Each emission of
 * _liveLike switches to a repository lookup of the channel member, keyed by that like's id.
 * username and the profile image model both derive from that member stream, while date comes
 * straight from the like's createdAt. Every derived property is lazy, so nothing is observed until
 * a row binds it.
 */
package co.prisator.channels.ui.like

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Like
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profileImage.ProfileImageViewModel

class LikedByCellViewModel(
    private val _channel: Channel,
    private val likeValue: Like,
    private val _liveLike: LiveData<Like>,
    private val _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf,
) : RepositoryViewModel(_repositoryBundle) {

    /**
     * switchMap drops the previous lookup when a new like arrives, so only the latest like's
     * member flows on.
     */
    val _channelMember: LiveData<ChannelMember> by lazy {
        _liveLike
            .switchMap { like -> channelMemberRepository.getChannelMember(_channel, like.id) }
            .flatMap { it }
    }

    /**
     * A member with no username shows as empty text.
     */
    val username: LiveData<String> by lazy {
        _channelMember.map { it.username.orEmpty() }
    }

    /**
     * A like without createdAt gives an empty string instead of null.
     */
    val date: LiveData<String> by lazy {
        _liveLike.map { like ->
            like.createdAt?.let {
                _mainResourceProvider.dateFormatter.formatDateTimeAt(it)
            }.orEmpty()
        }
    }

    val profileImageViewModel: ProfileImageViewModel by lazy {
        ProfileImageViewModel(_channel, _channelMember, true, _repositoryBundle)
    }

    /**
     * A snapshot that is null until the lookup has emitted.
     */
    val channelMemberValue: ChannelMember?
        get() = _channelMember.value
}
