/*
 * Serves a post's primary message as a PostMessageWrapper, either observed as LiveData or fetched
 * once inside a coroutine. Every lookup builds a PostKey and hands it to the inherited
 * latest-wrapper methods of MessageWrapperRepository, which draw on the DAO and web service
 * supplied here.
 */
package co.prisator.channels.datalayer.postMessage

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.MessageWrapperRepository
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.models.messages.PostMessageWrapperProvider

/**
 * Defaults to the Firestore-backed DAO and web service, but any other implementations of these
 * interfaces can be passed in instead.
 */
class PostMessageRepository(
    dao: PostMessageDaoIntf = PostMessageDao(),
    webService: PostMessageWebServiceIntf = PostMessageWebService()
) : MessageWrapperRepository<PostMessageWrapper, PostMessageKey, PostKey, PostMessageWrapperProvider, PostMessageQueryBuilder, PostMessageWebServiceIntf, PostMessageDaoIntf>(
    PostMessageWrapperProvider(), webService, dao
), PostMessageRepositoryIntf {
    /**
     * Delegates to the id-based overload using the post's channel id and its own id.
     */
    override fun getPostMessage(post: Post): LiveData<PostMessageWrapper?> {
        return getPostMessage(post.channelId, post.id)
    }

    override suspend fun getPostMessageSynchronous(
        channelId: String?,
        postId: String?
    ): PostMessageWrapper? {
        // If either id is null, null is returned without any lookup.
        return if (channelId != null && postId != null) {
            getLatestWrapperSynchronous(PostKey(channelId, postId))
        } else {
            null
        }
    }

    override fun getPostMessage(
        channelId: String,
        postId: String
    ): LiveData<PostMessageWrapper?> {
        return getLatestWrapper(PostKey(channelId, postId))
    }
}
