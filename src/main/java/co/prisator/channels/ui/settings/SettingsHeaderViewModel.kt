/*
 * Exposes the current user's membership in a channel, plus the user's display name, to the
 * settings header. Every property is lazy, so nothing is fetched until first read. The background
 * and profile image view models share the same membership stream, which needs a repository bundle
 * from the base class.
 */
package co.prisator.channels.ui.settings

import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.viewModels.BlurredBackgroundViewModel
import co.prisator.channels.ui.profileImage.ProfileImageViewModel

class SettingsHeaderViewModel(
    val _channel: Channel,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {
    /**
     * Built once per instance and handed to both child view models, so they observe one shared
     * stream.
     */
    val channelMember by lazy {
        channelMemberRepository.getCurrentUserChannelMember(_channel).flatMap { it }
    }

    val blurredBackgroundViewModel by lazy { BlurredBackgroundViewModel(_channel, channelMember, repositoryBundle) }
    val profileImageViewModel by lazy { ProfileImageViewModel(_channel, channelMember, true, repositoryBundle) }

    private val isLeader by lazy { channelMember.map { it.canEditChannel } }

    val user by lazy { userRepository.getUser(UserManager.currentUserId).flatMap { it } }

    /**
     * A missing name part becomes an empty string, so a first name of "Ann" with no last name
     * yields "Ann " with a trailing space.
     */
    val profileName by lazy {
        user.map {
            (it.firstName ?: "") + " " + (it.lastName ?: "")
        }
    }

    /**
     * This is a snapshot of the stream and is null until the membership has loaded.
     */
    val channelMemberValue get() = channelMember.value
}
