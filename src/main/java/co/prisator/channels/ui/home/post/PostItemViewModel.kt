/*
 * Exposes one post's display data to a list item as LiveData. The post from postRepository feeds
 * the title, date and comment text. The post message from postMessageRepository feeds the
 * thumbnail URL, the current user's viewer record and the upload view model. Most properties are
 * lazy, so no repository is queried until a property is first read. On construction, a background
 * download of the post's media into the cache may also start.
 */
package co.prisator.channels.ui.home.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UnviewedViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Post
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.UploadViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.util.isLessThanXDaysAgo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostItemViewModel(
    val postValue: Post,
    val chanelValue: Channel,
    private val _mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : UnviewedViewModel(postValue, repositoryBundle) {
    /**
     * Title, date and comment text all derive from this stream, so the post is fetched once and
     * shared.
     */
    val post: LiveData<Post> by lazy {
        postRepository.getPost(chanelValue, postValue.id).flatMap { it }
    }

    val title: LiveData<String> by lazy {
        post.map { (it.title ?: "") }
    }

    val date: LiveData<String> by lazy {
        // The emitted post is ignored here. formattedDate reads post.value, which already holds
        // that post when map runs.
        post.map { formattedDate }
    }

    val comments: LiveData<String> by lazy {
        post.map { commentsCount }
    }

    /**
     * Shared source for imageUrl, _viewer and uploadViewModel.
     */
    val postMessage: LiveData<PostMessageWrapper> by lazy {
        postMessageRepository.getPostMessage(postValue).flatMap { it }
    }

    val uploadViewModel by lazy {
        UploadViewModel(
            postMessage.map { postValue.id },
            postMessage.map { it },
            _mainResourceProvider,
            UploadViewModel.UploadContext.POST,
            repositoryBundle
        )
    }

    /**
     * Both checks must pass. A preference value of null counts as disabled because only true
     * matches.
     */
    init {
        // Eagerly cache the post's media when caching is enabled
        if (!FeatureManager.disableEagerCaching.enabled &&
            Preferences.instance.getBoolean("CACHING_ENABLED").value == true
        ) {
            viewModelScope.launch {
                downloadToCache()
            }
        }
    }

    val imageUrl: LiveData<String> by lazy {
        // switchMap drops the previous thumbnail source whenever a new message arrives.
        // distinctUntilChanged suppresses repeats of the same URL.
        postMessage.switchMap { message ->
            itemCache.getThumbnailUrl(message, true)
        }.flatMap { it }.distinctUntilChanged()
    }

    val _viewer: LiveData<Viewer?> by lazy {
        // Looked up for the current user only. isBadgeViewHidden treats a non-null viewer as seen.
        postMessage.switchMap { postMessage ->
            viewerRepository.getViewer(postMessage, UserManager.currentUserId)
        }
    }

    val isBadgeViewHidden: LiveData<Boolean> by lazy {
        // The branch is fixed on first read, so later flag changes have no effect here.
        // badgeCounts wins over badgingV2: with both on, the badge is always hidden.
        when {
            FeatureManager.badgeCounts.enabled -> MutableLiveData(true)
            FeatureManager.badgingV2.enabled -> hasUnviewedContent.map { !it }
            else -> _viewer.map { it != null }.distinctUntilChanged()
        }
    }

    val commentsCount: String
        get() {
            // Yields an empty string for a null or zero count. For example, 5 fills the string
            // from getCommentsString(5) with 5.
            val comments = post.value?.commentsCount
            var resultComments = ""
            if (comments != null && 0 != comments.toInt()) {
                resultComments = String.format(
                    _mainResourceProvider.getCommentsString(comments.toInt()), comments.toInt()
                )
            }
            return resultComments
        }

    val formattedDate: String
        get() {
            // Empty when the post is not loaded yet or has no createdAt.
            return post.value?.createdAt?.let {
                _mainResourceProvider.dateFormatter.formatDateTimeDot(it)
            } ?: ""
        }

    suspend fun downloadToCache() {
        // The synchronous repository read is moved off the main thread. If no message is found,
        // nothing is cached.
        withContext(Dispatchers.IO) {
            val postMessage = postMessageRepository.getPostMessageSynchronous(chanelValue.id, postValue.id)
                ?: return@withContext
            // A message with a null createdAt is never cached.
            val createdAt = postMessage.message.createdAt
            // Only posts from the last 21 days are cached
            if (createdAt != null && createdAt.isLessThanXDaysAgo(21)) {
                itemCache.downloadToCache(postMessage)
            }
        }
    }
}
