/*
 * Base view model for playing back a received appreciation. It builds a video MediaRequest for the
 * channel and the appreciation message, tagged with the APPRECIATION analytics context. From that
 * request it lazily creates a VideoPlayerViewModel for the current member.
 */
package co.prisator.channels.ui.leaderAppreciation

import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.player.VideoPlayerViewModel

abstract class AppreciationPlaybackViewModel(
    val channelValue: Channel,
    val currentUserChannelMember: ChannelMember,
    val appreciationMessageWrapper: AppreciationMessageWrapper,
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    /**
     * Being lazy, this reads _mediaRequest only on first access. _mediaRequest is declared below
     * and is set during construction, so the player must not be accessed before construction
     * completes.
     */
    val videoPlayerViewModel: VideoPlayerViewModel by lazy {
        VideoPlayerViewModel(
            false,
            currentUserChannelMember,
            repositoryBundle,
            _mediaRequest,
            _resourceProvider
        )
    }

    private val _mediaRequest = MediaRequest(
        channel = channelValue,
        mediaType = MediaType.VIDEO,
        messageWrapper = appreciationMessageWrapper,
        videoContext = VideoAnalytics.VideoContext.APPRECIATION
    )
}
