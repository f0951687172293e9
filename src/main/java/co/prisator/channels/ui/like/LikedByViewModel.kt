/*
 * Drives the liked-by screen for one message. A like query feeds the section list, and a header
 * shows the liked-by title with a back arrow and no action button. Cell view models are built one
 * per like, and each gets its own like lookup from the repository. The repository bundle is
 * released when the view model is cleared.
 */
package co.prisator.channels.ui.like

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Like
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class LikedByViewModel(
    val channel: Channel,
    val message: ActionableMessageWrapper,
    val _headerResourceProvider: HeaderViewResourceProviderIntf,
    val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : DiffableViewModel<LikedBySections, LikedBySection>(channel, repositoryBundle) {

    override fun onCleared() {
        super.onCleared()
        repositoryBundle.onCleared()
    }

    /**
     * The query is built and executed only on first access, so nothing is fetched until this field
     * or sections is read.
     */
    val _likeQueryResult: LiveData<QueryResult<Like>> by lazy { likeRepository.likesQuery(message, true).execute() }

    val headerViewModel by lazy {
        HeaderViewViewModel(
            HeaderViewViewModel.BackConfiguration.ARROW,
            MutableLiveData(_headerResourceProvider.likedByTitle),
            HeaderViewViewModel.ActionConfiguration.NONE,
            _headerResourceProvider
        )
    }

    override val sections by lazy {
        // Each new query result replaces the whole section list with one LikeList built from that
        // result's items.
        _likeQueryResult.map { LikedBySections(likedBy = LikedBySection.LikeList(it.results)) }
    }

    fun createCellViewModel(like: Like): LikedByCellViewModel {
        // flatMap with the identity function collapses the nested value that getLike returns into
        // one source for the cell.
        val data = likeRepository.getLike(like.id, message).flatMap { it }
        return LikedByCellViewModel(channel, like, data, _resourceProvider, repositoryBundle)
    }
}
