/*
 * Produces the enrollment text, which is the current member's first name plus a formatted date.
 * Each channel value switches to a map over the current member, so a change in either one rebuilds
 * the text, and distinctUntilChanged drops repeated strings.
 */
package co.prisator.channels.ui.enrollment

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.firstName
import co.prisator.channels.ui.customViews.viewModels.MainToolbarViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import java.util.Date

class WelcomeEnrollmentViewModel(
    channel: Channel,
    resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : MainToolbarViewModel(MainToolbarViewModel.Tab.EMPTY, channel, resourceProvider, repositoryBundle) {

    /**
     * Lazy, so the repository is first queried only when enrollmentMessage computes; every later
     * channel switch maps this same source.
     */
    val _channelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel).flatMap { it }
    }

    val enrollmentMessage by lazy {
        this.channel.switchMap { channel ->
            _channelMember.map { channelMember ->
                val channelStartsAt = channel?.settings?.startsAt
                val enrollmentText = if (channel != null && channelStartsAt != null) {
                    resourceProvider.getChannelEnrollmentText(
                        channelMember.firstName,
                        resourceProvider.dateFormatter.formatDateTimeAt(channelStartsAt)
                    )
                } else null
                // This is the fallback when the channel, its settings or startsAt is null: the
                // current time is formatted instead, read at the moment the member value arrives.
                enrollmentText ?: resourceProvider.getChannelEnrollmentText(
                    channelMember.firstName,
                    resourceProvider.dateFormatter.formatDateTimeAt(Date())
                )
            }
        }.distinctUntilChanged()
    }
}
