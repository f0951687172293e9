/*
 * Serves posts by combining the generic Repository with post-specific queries taken from PostDao's
 * companion. The Repository gets a PostDao and a PostWebService unless others are passed in.
 * Deletion first drops the post from the upload service and then deletes it remotely, and only the
 * remote result reaches the completion handler.
 */
package co.prisator.channels.datalayer.post

import androidx.lifecycle.LiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Post
import java.util.Date

class PostRepository(
    dao: PostDaoIntf = PostDao(),
    webService: PostWebServiceIntf = PostWebService()
) : Repository<Post, PostKey, ChannelKey, PostQueryBuilder, PostWebServiceIntf, PostDaoIntf>(webService, dao), PostRepositoryIntf {

    /**
     * Resolved on first use, so the application manager's upload service is not touched until a
     * post is deleted.
     */
    val _uploadService by lazy { ChannelsApplicationManager.uploadService }

    override fun postsQuery(channel: Channel, newerThan: Date?): QueryExecutor<Post> {
        return PostDao.postsQuery(channel, newerThan)
    }

    override fun postsQuery(channel: Channel, limit: Long?): QueryExecutor<Post> {
        // A null beginningPostId makes the executor start at the newest post.
        return PostDao.postsQuery(channel, null, limit)
    }

    override fun deletePost(post: Post, completionHandler: (Throwable?) -> Unit) {
        // Remove the post from the upload service
        _uploadService.delete(post.id)

        // Delete the post on the web service
        webService.delete(PostKey(post.channelId, post.id), completionHandler)
    }

    override fun getLatestPost(channel: Channel): LiveData<Post?> {
        return getLatest(ChannelKey(channel.id))
    }

    override fun getPost(channel: Channel, postId: String): LiveData<Post?> {
        return get(PostKey(channel.id, postId))
    }

    override suspend fun getPostSynchronous(channelId: String?, postId: String?): Post? {
        // If either id is missing, the lookup is skipped and the result is null.
        return if (channelId != null && postId != null) {
            getSynchronous(PostKey(channelId, postId))
        } else {
            null
        }
    }
}
