/*
 * Handles comment reads and deletes on top of MessageWrapperRepository, using a
 * CommentWrapperProvider. Lookups accept nullable ids and build a CommentKey only when all three
 * are present. Reads go through the inherited getWrapper and getWrapperSynchronous. Deletion goes
 * through the web service's callable. Default arguments let callers construct it with no
 * parameters.
 */
package co.prisator.channels.datalayer.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.MessageWrapperRepository
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.models.messages.CommentWrapperProvider

class CommentRepository(
    dao: CommentDaoIntf = CommentDao(),
    webService: CommentWebServiceIntf = CommentWebService()
) : MessageWrapperRepository<CommentWrapper, CommentKey, PostKey, CommentWrapperProvider, CommentQueryBuilder, CommentWebServiceIntf, CommentDaoIntf>(
    CommentWrapperProvider(), webService, dao
), CommentRepositoryIntf {

    override fun deleteComment(comment: CommentWrapper, completionHandler: (Boolean) -> Unit) {
        // The upload service delete is issued by message id before the server-side delete is
        // requested. completionHandler reports only the server result.
        ChannelsApplicationManager.uploadService.delete(comment.messageId)
        webService.deleteComment(comment, completionHandler)
    }

    override fun getComment(comment: CommentWrapper) =
        getComment(comment.channelId, comment.postId, comment.messageId)

    override suspend fun getCommentSynchronous(
        channelId: String?,
        postId: String?,
        commentId: String?
    ): CommentWrapper? {
        return if (channelId != null && postId != null && commentId != null) {
            getWrapperSynchronous(CommentKey(channelId, postId, commentId))
        } else {
            // Any missing id gives null instead of an exception.
            null
        }
    }

    override fun commentsQuery(post: Post): FirestoreQueryExecutor<Message> {
        return CommentDao.commentsQuery(post)
    }

    override fun getComment(post: Post, commentId: String?): LiveData<CommentWrapper?> {
        // Uses post.viewableId, not post.id, as the post segment of the key.
        return getComment(post.channelId, post.viewableId, commentId)
    }

    override fun getComment(
        channelId: String?,
        postId: String?,
        commentId: String?
    ): LiveData<CommentWrapper?> {
        return if (channelId != null && postId != null && commentId != null) {
            getWrapper(CommentKey(channelId, postId, commentId))
        } else {
            // Already holds null, so observers get an immediate empty value when any id is
            // missing.
            MutableLiveData(null)
        }
    }
}
