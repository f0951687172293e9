/*
 * Supplies the "watched by" screen for one post message. A lazily run viewer query feeds the
 * single list section, and the header model is built lazily with a back arrow and no action. Each
 * list row gets its own cell view model backed by a per-viewer repository lookup. Emoji keys
 * across the post's viewers are gathered on request and handed to a callback. Clearing the view
 * model also clears the repository bundle.
 */
package co.prisator.channels.ui.viewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WatchedByViewModel(
    val channel: Channel,
    val postMessage: PostMessageWrapper,
    private val _headerResourceProvider: HeaderViewResourceProviderIntf,
    private val _resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : DiffableViewModel<WatchedBySections, WatchedBySection>(channel, repositoryBundle) {

    /**
     * Built on first access, so the query starts only when sections or another caller first reads
     * it.
     */
    val _viewerQueryResult: LiveData<QueryResult<Viewer>> by lazy {
        viewerRepository.viewersQuery(postMessage, false).execute()
    }

    override val sections: LiveData<WatchedBySections> by lazy {
        // Each new query result is turned into a fresh WatchedBySections holding one ViewerList
        // section with all results.
        _viewerQueryResult.map { q ->
            WatchedBySections(WatchedBySection.ViewerList(q.results))
        }
    }

    val headerViewModel: HeaderViewViewModel by lazy {
        HeaderViewViewModel(
            backConfiguration = HeaderViewViewModel.BackConfiguration.ARROW,
            headerTitle = MutableLiveData(_headerResourceProvider.watchedByTitle),
            actionConfiguration = HeaderViewViewModel.ActionConfiguration.NONE,
            _resourceProvider = _headerResourceProvider
        )
    }

    /**
     * The row shows the passed viewer, but it also gets its own lookup by viewer.id, flattened
     * with an identity flatMap, for that row to observe.
     */
    fun createCellViewModel(viewer: Viewer): WatchedByCellViewModel {
        return WatchedByCellViewModel(
            channel,
            viewer,
            viewerRepository.getViewer(postMessage, viewer.id).flatMap { it },
            _resourceProvider,
            repositoryBundle
        )
    }

    /**
     * Runs on the main dispatcher, so completion is called on the main thread once the fetch
     * returns.
     */
    fun getViewerEmojis(completion: (Set<String>) -> Unit) = viewModelScope.launch(Dispatchers.Main) {
        val viewers = viewerRepository.getPostViewersSynchronous(channel.id, postMessage.postId, postMessage.messageId, limit = 40L)
        val emojis = mutableSetOf<String>()
        // Emoji keys are merged into one set. Viewers with {a, b} and {b} give {a, b}. A null
        // viewer list or null emojis adds nothing, so the callback can get an empty set.
        viewers?.map { it.emojis?.let { emoji -> emojis.addAll(emoji.keys) } }
        completion(emojis)
    }

    /**
     * The base cleanup runs first, then the bundle this view model was given is cleared with it.
     */
    override fun onCleared() {
        super.onCleared()
        repositoryBundle.onCleared()
    }
}
