/*
 * Supplies the member playback screen with a title naming the channel leader and a way to delete
 * the appreciation. The base view model gets a message wrapper built from the channel id, the
 * appreciation id and its message. The title is derived lazily from the leader lookup, and
 * deleting records analytics and then hands the request and its completion handler to the
 * appreciation repository.
 */
package co.prisator.channels.ui.leaderAppreciation

import androidx.lifecycle.map
import co.prisator.channels.R
import co.prisator.channels.analytics.AppreciationAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.firstName
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf

class MemberAppreciationPlaybackViewModel(
    channelValue: Channel,
    currentUserChannelMember: ChannelMember,
    private val _appreciationValue: Appreciation,
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
): AppreciationPlaybackViewModel(
    channelValue,
    currentUserChannelMember,
    AppreciationMessageWrapper(
        channelValue.id,
        _appreciationValue.id,
        _appreciationValue.message
    ),
    _resourceProvider,
    repositoryBundle
) {
    /**
     * The leader is the member whose user id is the channel's userId; flatMap with an identity
     * function removes one level of nesting, so map can read the member directly.
     */
    val _channelLeader by lazy {
        channelMemberRepository.getChannelMember(channelValue, channelValue.userId).flatMap {
            it
        }
    }

    /**
     * Recomputed whenever the leader value changes, inserting the leader's first name into the
     * localized string.
     */
    val previewTitle by lazy {
        _channelLeader.map {
            _resourceProvider.getString(R.string.leader_appreciation_from, it.firstName)
        }
    }

    fun deleteAppreciation(completionHandler: (Throwable?) -> Unit) {
        // Recorded before the request, so a failed delete is still counted.
        AppreciationAnalytics.delete(channelValue, _appreciationValue.cardType)

        appreciationRepository.deleteAppreciation(
            channelValue,
            _appreciationValue,
            completionHandler
        )
    }

}
