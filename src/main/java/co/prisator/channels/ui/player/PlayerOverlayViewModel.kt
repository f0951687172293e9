/*
 * Turns a post looked up from the post repository, a live channel member and a live video length
 * into display strings and a visibility flag for a data-bound player overlay. Every output is a
 * lazy LiveData mapping, so no lookup or mapping happens until the binding first reads it. Title
 * and date share one post source.
 */
package co.prisator.channels.ui.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.ui.main.MainResourceProviderIntf

/**
 * Delivers player overlay live data for use with a data binding.
 *
 * [_videoLength] is mapped into a human readable duration for display on the view that is data bound.
 */
class PlayerOverlayViewModel(
    val channel: Channel,
    val post: Post,
    val channelMember: LiveData<ChannelMember>,
    _videoLength: LiveData<Long>,
    private val _mainResourceProvider: MainResourceProviderIntf,
    private val _playerOverlayResourceProvider: PlayerOverlayResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf

) : RepositoryViewModel(_repositoryBundle) {

    /**
     * Title and date both map from this one source, so the repository lookup by channel and post
     * id happens once, on first read.
     */
    val _livePost: LiveData<Post> by lazy {
        postRepository.getPost(channel, post.id).flatMap { it }
    }

    val title: LiveData<String> by lazy {
        _livePost.map { it.title ?: "" }
    }

    val date: LiveData<String> by lazy {
        _livePost.map { it.createdAt?.let { date ->
            _playerOverlayResourceProvider.getDateFormatter().formatDateTimeDot(date) } ?: ""
        }
    }

    val userName: LiveData<String> by lazy {
        channelMember.map { it.username ?: ""}
    }

    val videoLengthString: LiveData<String> by lazy {
        _videoLength.map { _mainResourceProvider.getVideoDurationString(it) }
    }

    /**
     * Zero or any negative length maps to false.
     */
    val videoLengthShouldShow: LiveData<Boolean> by lazy {
        _videoLength.map { it > 0 }
    }
}
