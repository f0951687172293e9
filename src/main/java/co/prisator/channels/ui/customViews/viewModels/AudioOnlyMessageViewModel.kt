/*
 * Builds one member stream, made lazily from the channel and member id, and hands that same stream
 * to the blurred-background and profile-image view models, so both track the same member.
 */
package co.prisator.channels.ui.customViews.viewModels

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.profileImage.ProfileImageViewModel

class AudioOnlyMessageViewModel(
    channelValue: Channel,
    memberId: String,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    /**
     * Created only when a child view model is first accessed. Both children share this single
     * instance instead of fetching the member twice.
     */
    private val _channelMember by lazy {
        channelMemberRepository.getChannelMember(channelValue, memberId).flatMap { it }
    }

    val blurredBackgroundViewModel by lazy {
        BlurredBackgroundViewModel(
            channelValue,
            _channelMember,
            repositoryBundle
        )
    }

    val profileImageViewModel by lazy {
        ProfileImageViewModel(channelValue, _channelMember, true, repositoryBundle)
    }
}
