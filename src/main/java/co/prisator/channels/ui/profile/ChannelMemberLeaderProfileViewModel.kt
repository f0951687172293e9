/*
 * Exposes the display values for a channel member's profile screen as LiveData. Each value is
 * built lazily on first access by mapping either the member LiveData from the base class or the
 * member-user LiveData from the repository. Email availability drives the email color, and the
 * email subject uses the current user's first name.
 */
package co.prisator.channels.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.ChannelMemberUser
import co.prisator.channels.models.firstName

class ChannelMemberLeaderProfileViewModel(channel: Channel,
                                          channelMemberValue: ChannelMember,
                                          resourceProvider: ProfileResourceProviderIntf,
                                          repositoryBundle: RepositoryBundleIntf) :
    BaseProfileViewModel(channel, channelMemberValue, resourceProvider, repositoryBundle) {
    
    // Sets the color of the last active date text to gray, if it matches the joined date
    val lastActiveDateColor: LiveData<Int> by lazy {
        channelMember.map {
            // Equal last-active and joined dates are handled the same way as in userLastActive,
            // where they select the not-active text.
            if (it.lastActive == it.joinedAt) {
                resourceProvider.getColor(R.color.channels_gray_90)
            } else {
                resourceProvider.getColor(R.color.channels_gray_30)
            }
        }
    }

    // Sets the color of the email text to gray, if there is no email
    val emailTextColor: LiveData<Int> by lazy {
        userEmailAvailable.map { available ->
            if (available) {
                resourceProvider.getColor(R.color.channels_off_white)
            } else {
                resourceProvider.getColor(R.color.channels_gray_30)
            }
        }
    }

    val emailSubject: String
        get() = resourceProvider.getEmailSubject(channel.name, _currentUserName)

    val _currentUserChannelMember: LiveData<ChannelMember?> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel)
    }

    val _currentUserName: String
        get() = _currentUserChannelMember.value?.firstName ?: ""

    val channelMemberUser: LiveData<ChannelMemberUser?> by lazy {
        channelMemberUserRepository.getChannelMemberUser(channel, channelMemberValue.userId)
    }

    val userEmail: LiveData<String> by lazy {
        // The placeholder appears only for a null user or a null email; an empty email passes
        // through as "".
        channelMemberUser.map { it?.email ?: "Not available" }
    }

    val userEmailAvailable: LiveData<Boolean> by lazy {
        // A null user, a null email and an empty email all count as unavailable.
        channelMemberUser.map { !it?.email.isNullOrEmpty() }
    }

    val userLastActive: LiveData<String> by lazy {
        channelMember.map {
            // When the dates are equal, isActive is true and the not-active string is shown rather
            // than a date.
            val isActive = it.lastActive == it.joinedAt
            if (isActive) {
                resourceProvider.userNotActiveString
            } else {
                // A null lastActive, with dates not equal, yields an empty string.
                it.lastActive?.let {
                    resourceProvider.dateFormatter.formatDateOrTimeAgo(it)
                } ?: ""
            }
        }
    }

    val userJoinedDate: LiveData<String> by lazy {
        channelMember.map {
            // A null joinedAt yields an empty string.
            it.joinedAt?.let {
                resourceProvider.dateFormatter.formatTodayOrDate(it)
            } ?: ""
        }
    }

}
