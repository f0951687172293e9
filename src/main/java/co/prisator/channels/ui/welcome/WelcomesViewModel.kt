/*
 * Backs the welcome history list of a channel. One lazily executed welcome query feeds both the
 * list section and the empty-state flag, so both update from the same results. Members are lazy,
 * so nothing is queried until the view first reads them. The header and the per-row cell view
 * models are built on demand from the same channel and repositories.
 */
package co.prisator.channels.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.Welcome
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class WelcomesViewModel(
    val channel: Channel,
    val currenChannelMember: ChannelMember,
    val currentUser: User,
    private val resourceProvider: MainResourceProviderIntf,
    private val headerResourceProvider: HeaderViewResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : DiffableViewModel<WelcomesViewSections, WelcomesSectionType>(channel, repositoryBundle) {

    private val leader by lazy {
        channelMemberRepository.getChannelMember(channel, channel.userId)
    }

    /**
     * Executed once, on first access to this property or to anything mapped from it.
     */
    val _welcomessQueryResult: LiveData<QueryResult<Welcome>> by lazy {
        welcomeRepository.getAllWelcomesQuery(channel).execute()
    }

    /**
     * True when no welcome has any comments, including when there are no welcomes at all. For
     * example, three welcomes that all have commentsCount 0 give true, so the empty state can show
     * even though the list holds items.
     */
    val showEmptyState by lazy {
        _welcomessQueryResult.map { welcomesQueryResult ->
            welcomesQueryResult.results.none { it.commentsCount > 0 }
        }
    }

    /**
     * Wraps every query result, unfiltered, into the single list section.
     */
    override val sections: LiveData<WelcomesViewSections> by lazy {
        _welcomessQueryResult.map { welcomesQueryResult ->
            WelcomesViewSections(
                WelcomesSectionType.WelcomesList(
                    welcomesQueryResult.results
                )
            )
        }
    }

    /**
     * The header has a back arrow, a fixed title and no action button.
     */
    val headerViewModel by lazy {
        HeaderViewViewModel(
            HeaderViewViewModel.BackConfiguration.ARROW,
            MutableLiveData(resourceProvider.getString(R.string.activity_welcome_history_title)),
            HeaderViewViewModel.ActionConfiguration.NONE,
            headerResourceProvider
        )
    }

    /**
     * Each call builds a new cell view model that receives the row snapshot together with a
     * separate repository lookup of the same welcome by channel id and id.
     */
    fun getWelcomeCellViewModel(model: Welcome) = WelcomeCellViewModel(
        channel,
        welcomeRepository.getWelcome(model.channelId, model.id).flatMap { it },
        model,
        resourceProvider,
        repositoryBundle
    )
}
