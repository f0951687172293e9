/*
 * Backs the member directory screen for one channel by exposing one of four member queries through
 * queryResult, selected by a filter held in LiveData. Each query comes from the channel member
 * repository and is executed lazily, only the first time its filter is chosen. updateQuery turns a
 * selector position into a filter type, logs it to analytics and stores it, and the switchMap then
 * swaps queryResult to the matching query. The filter is shown only when the current user's
 * channel member can edit the channel.
 */
package co.prisator.channels.ui.memberDirectory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.analytics.MemberDirectoryAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.profile.ProfileResourceProviderIntf

class MemberDirectoryViewModel(
    val channel: Channel,
    private val _resourceProvider: MainResourceProviderIntf,
    private val _profileResourceProvider: ProfileResourceProviderIntf,
    private val _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    // region Initialized variables
    val _currentUserChannelMember by lazy {
        channelMemberRepository
            .getCurrentUserChannelMember(channel)
            .flatMap { it }
    }

    val _activeStatusSubscribersQueryResult by lazy {
        channelMemberRepository
            .activeStatusSubscribersQuery(channel)
            .execute()
    }

    val _engagedSubscribersQueryResult by lazy {
        channelMemberRepository
            .engagedSubscribersQuery(channel)
            .execute()
    }

    val _disengagedSubscribersQueryResult by lazy {
        channelMemberRepository
            .disengagedSubscribersQuery(channel)
            .execute()
    }

    val _activeStatusMembersQueryResult by lazy {
        channelMemberRepository
            .activeStatusMembersQuery(channel)
            .execute()
    }

    val _filterType by lazy { MutableLiveData(MemberDirectoryFilterType.ALL) }
    /**
     * This is initialized eagerly, so it forces the lazy current-user lookup as soon as the view
     * model is constructed.
     */
    val shouldShowFilter: LiveData<Boolean> = _currentUserChannelMember.map { it.canEditChannel }

    val queryResult by lazy {
        // switchMap observes only the selected source, so switching filters detaches the previous
        // query and reuses an already executed one rather than running it again.
        _filterType.switchMap { filterType ->
            when (filterType) {
                MemberDirectoryFilterType.activeStatus -> _activeStatusSubscribersQueryResult
                MemberDirectoryFilterType.engaged -> _engagedSubscribersQueryResult
                MemberDirectoryFilterType.disengaged -> _disengagedSubscribersQueryResult
                // ALL and any unknown filter use the members query, while the other three filters
                // use subscriber queries.
                MemberDirectoryFilterType.ALL -> _activeStatusMembersQueryResult
                else -> _activeStatusMembersQueryResult
            }
        }
    }

    val channelMemberCellProvider = ChannelMemberCellProvider(
        channel,
        _resourceProvider,
        _profileResourceProvider,
        _repositoryBundle
    )
    // endregion

    // region Lifecycle
    override fun onCleared() {
        super.onCleared()
        // The repository bundle is released only after the base class cleanup has run.
        _repositoryBundle.onCleared()
    }
    // endregion

    // region Interactions
    fun updateQuery(position: Int) {
        // Positions 0 to 3 map in order, so position 1 selects engaged, and any other position,
        // such as -1 or 7, falls back to ALL.
        val filterType = when (position) {
            0 -> MemberDirectoryFilterType.activeStatus
            1 -> MemberDirectoryFilterType.engaged
            2 -> MemberDirectoryFilterType.disengaged
            3 -> MemberDirectoryFilterType.ALL
            else -> MemberDirectoryFilterType.ALL
        }

        MemberDirectoryAnalytics.filterMembers(filterType)
        // Assigning value must happen on the main thread, because MutableLiveData.setValue
        // enforces that.
        _filterType.value = filterType
    }
    // endregion
}
