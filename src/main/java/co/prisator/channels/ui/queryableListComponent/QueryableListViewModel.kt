/*
 * A base list view model that also acts as the cell view model factory for a QueryableListAdapter.
 * Subclasses supply the queryExecutor stream and the factory members not implemented here, while
 * getId keys cell models by item id. itemsQueryResult runs execute again each time a new executor
 * is emitted, and the repository bundle is cleared together with this view model.
 */
package co.prisator.channels.ui.queryableListComponent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.ViewModelProviderFactory
import co.prisator.channels.ui.main.MainResourceProviderIntf

abstract class QueryableListViewModel<QueryableItem : Queryable, CellViewModel>(
    val channelValue: Channel,
    private val mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle), ViewModelProviderFactory<QueryableItem, CellViewModel> {

    // Items
    // =====

    val itemsQueryResult: LiveData<QueryResult<QueryableItem>> by lazy {
        queryExecutor.switchMap {
            // A null executor yields a QueryResult with an empty list instead of no emission, so
            // observers still receive an empty result.
            it?.execute()
                    ?: MutableLiveData(QueryResult<QueryableItem>(
                        emptyList<QueryableItem>()
                    ))
        }
    }

    /**
     * Provided by the subclass; this is data fetcher needed by the adapter
     */
    abstract val queryExecutor: LiveData<QueryExecutor<QueryableItem>>

    /**
     * Used by the adapter as the ViewModelProvider key, so two items with the same id share one
     * cell view model.
     */
    override fun getId(model: QueryableItem): String {
        return model.id
    }

    // LifeCycle
    // =========

    override fun onCleared() {
        super.onCleared()
        // Forwards clearing to the repository bundle after the base class has done its own
        // cleanup.
        repositoryBundle.onCleared()
    }
}
