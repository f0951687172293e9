/*
 * Exposes, for one channel, the current user's channel membership and the active-status and
 * engaged subscriber counts as display strings, each derived lazily from channelMemberRepository.
 */
package co.prisator.channels.ui.memberManagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember

class MemberManagementViewModel(val _channel: Channel, repositoryBundle: RepositoryBundleIntf) : RepositoryViewModel(repositoryBundle) {
    val currentUserChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(_channel)
            .flatMap { it }
    }

    /**
     * Each query is executed only on first access, which happens when the matching count property
     * is first read.
     */
    private val _activeStatusSubscribers by lazy {
        channelMemberRepository.activeStatusSubscribersQuery(_channel).execute()
    }

    private val _engagedSubscribers by lazy {
        channelMemberRepository.engagedSubscribersQuery(_channel).execute()
    }

    val activeStatusSubscribersCount: LiveData<String> by lazy {
        // The count is the size of the results list as decimal text, e.g. 12 results gives "12".
        _activeStatusSubscribers.map { queryResults ->
            queryResults.results.size.toString()
        }
    }

    val engagedSubscribersCount: LiveData<String> by lazy {
        _engagedSubscribers.map { queryResults ->
            queryResults.results.size.toString()
        }
    }
}
