/*
 * Feeds a thumbnail snippet for a recent post from a chain of lazy LiveData. The post is loaded by
 * channel and id, and its message is looked up from each emitted post. The upload state and
 * thumbnail URL are then derived from that message. Because the properties are lazy, no query runs
 * until one of them is read.
 */
package co.prisator.channels.ui.welcome.tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.customViews.UploadViewModel
import co.prisator.channels.ui.customViews.viewModels.ThumbnailSnippetItemViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class RecentPostThumbnailSnippetViewModel(channelValue: Channel, val postValue: Post, val _resourceProvider: MainResourceProviderIntf, repositoryBundle: RepositoryBundleIntf) :
        ThumbnailSnippetItemViewModel<Post>(repositoryBundle) {
    /**
     * The channelValue constructor parameter is captured here, because it is not stored as a
     * property.
     */
    val _livePost: LiveData<Post> by lazy {
        postRepository.getPost(channelValue, postValue.id).flatMap { it }
    }

    /**
     * switchMap drops the previous post's message source when a new post is emitted.
     */
    val _postMessage: LiveData<PostMessageWrapper> by lazy {
        _livePost.switchMap { post ->
            postMessageRepository.getPostMessage(post).flatMap { it }
        }
    }

    /**
     * The title follows the live post rather than postValue.
     */
    override val title: LiveData<String> by lazy {
        _livePost.flatMap { it.title }
    }

    override val uploadViewModel: UploadViewModel by lazy {
        // Every message emission is mapped to the id of postValue, the constructor post, not the
        // live post.
        UploadViewModel(_postMessage.map { postValue.id },
                        _postMessage.map { it },
                        _resourceProvider,
                        UploadViewModel.UploadContext.EXTRA,
                        repositoryBundle)
    }

    override val thumbnailImage: LiveData<String> by lazy {
        // distinctUntilChanged keeps repeated identical URLs from re-emitting.
        _postMessage.switchMap { message -> itemCache.getThumbnailUrl(message) }.flatMap { it }.distinctUntilChanged()
    }

    /**
     * Starts hidden as false, and nothing in this class changes it.
     */
    override val showOverflowMenuButton: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }

    override val showReorderButton: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }


    /**
     * Returns the constructor post, so it stays fixed even when _livePost emits newer data.
     */
    override val modelComparable: Post get() {
        return postValue
    }
}
