/*
 * Declares the post operations that callers use, and PostRepository implements them. Omitting
 * limit in postsQuery gives null, which PostRepository passes on as the page size of the
 * newest-first paged query.
 */
package co.prisator.channels.datalayer.post

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Post
import java.util.Date

interface PostRepositoryIntf {
    fun onCleared()

    fun postsQuery(channel: Channel, newerThan: Date?): QueryExecutor<Post>

    fun postsQuery(channel: Channel, limit: Long? = null): QueryExecutor<Post>

    fun deletePost(post: Post, completionHandler: (Throwable?) -> Unit)

    fun getLatestPost(channel: Channel): LiveData<Post?>

    fun getPost(channel: Channel, postId: String): LiveData<Post?>

    suspend fun getPostSynchronous(channelId: String?, postId: String?): Post?
}
