/*
 * Drives a channel's post search screen. A post query for the channel is built off the main
 * thread, and its results are filtered by the current search text. The filtered list feeds both
 * the section list and the placeholder state. Every derived value hangs off two LiveData sources,
 * the query executor and the search text, so it recomputes when either changes, and
 * updateSearchQuery is the entry point for new text.
 */
package co.prisator.channels.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.ui.home.post.PostItemViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.paginated.PaginatedViewModel
import co.prisator.channels.ui.paginated.Pagination
import kotlinx.coroutines.Dispatchers
import java.util.Locale

class PostSearchViewModel(
    val channel: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    private val resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : PaginatedViewModel<PostSearchViewSections, PostSearchSectionType, Post>(channel, repositoryBundle) {

    /**
     * Builds the channel's post query once on Dispatchers.Default and emits it a single time;
     * until then nothing downstream has posts to filter.
     */
    override val queryExecutor: LiveData<QueryExecutor<Post>?> = liveData(Dispatchers.Default) {
        val executor = postRepository.postsQuery(channel, Pagination.DEFAULT_PAGE_SIZE)
        emit(executor)
    }

    val _searchQuery: MutableLiveData<String> by lazy { MutableLiveData("") }

    /**
     * Runs the executor's query once it arrives; a null executor yields an empty result, so
     * filtering still receives a list.
     */
    val itemsQueryResult: LiveData<QueryResult<Post>> by lazy {
        queryExecutor.switchMap { qe ->
            qe?.let {
                qe.execute()
            } ?: run {
                MutableLiveData(QueryResult(emptyList()))
            }
        }
    }

    // Case-insensitive match of the search query against post titles and descriptions
    val filteredPosts: LiveData<QueryResult<Post>> by lazy {
        // Re-subscribes to the post results whenever the query changes, so each new text filters
        // the latest results; for example, the query "Cat" matches a post titled "category".
        _searchQuery.switchMap { query ->
            itemsQueryResult.map { res ->
                if (query.isNullOrEmpty()) {
                    // An empty query gives no results rather than all posts, which keeps the
                    // placeholder showing before the user types.
                    arrayListOf()
                } else {
                    res.results.filter { post ->
                        post.title?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true ||
                            post.description?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true
                    }
                }
            }.map { posts -> QueryResult(posts) }
        }
    }

    val shouldShowPlaceholderView: LiveData<Boolean> by lazy {
        _searchQuery.switchMap { query ->
            filteredPosts.map { searchResults -> query.isNullOrEmpty() || searchResults.results.isEmpty() }
        }
    }

    /**
     * True only when text was entered and nothing matched, which tells the no-results case apart
     * from the hint shown for empty text.
     */
    val shouldShowPlaceholderDescription: LiveData<Boolean> by lazy {
        _searchQuery.switchMap { query ->
            filteredPosts.map { searchResults -> !query.isNullOrEmpty() && searchResults.results.isEmpty() }
        }
    }

    val placeholderTitle: LiveData<String> by lazy {
        _searchQuery.map { query ->
            if (query.isNullOrEmpty()) {
                resourceProvider.getSearchHintString()
            } else {
                resourceProvider.getNoSearchResultsString()
            }
        }
    }

    val placeholderMsg: LiveData<String> by lazy {
        shouldShowPlaceholderDescription.map { shouldShowPlaceholderDescription ->
            if (shouldShowPlaceholderDescription) {
                resourceProvider.getNoSearchResultMsg()
            } else {
                resourceProvider.getSearchHintMsg()
            }
        }
    }

    /**
     * The header section always comes first, followed by the filtered posts.
     */
    override val sections: LiveData<PostSearchViewSections> by lazy {
        filteredPosts.map {
            PostSearchViewSections(
                PostSearchSectionType.PostSearchHeader(),
                PostSearchSectionType.PostSearchResults(it.results)
            )
        }
    }

    fun getPostSearchResultViewModel(post: Post): PostItemViewModel {
        return PostItemViewModel(post, channelValue, resourceProvider, repositoryBundle)
    }

    fun updateSearchQuery(query: String?) {
        // Skipping an equal value avoids re-triggering every switchMap chain that depends on the
        // query.
        if (query != _searchQuery.value) {
            _searchQuery.value = query
        }
    }
}
