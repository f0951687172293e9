/*
 * Declares the comment operations in terms of LiveData, suspend calls and a QueryExecutor, with no
 * Firestore types in any signature.
 */
package co.prisator.channels.datalayer.comment

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.CommentWrapper

interface CommentRepositoryIntf {
    fun deleteComment(comment: CommentWrapper, completionHandler: (Boolean) -> Unit)

    suspend fun getCommentSynchronous(
        channelId: String?,
        postId: String?,
        commentId: String?
    ): CommentWrapper?

    fun getComment(comment: CommentWrapper): LiveData<CommentWrapper?>

    /**
     * The return type is the generic QueryExecutor; CommentRepository returns a
     * FirestoreQueryExecutor.
     */
    fun commentsQuery(post: Post): QueryExecutor<Message>

    fun getComment(post: Post, commentId: String?): LiveData<CommentWrapper?>

    fun getComment(
        channelId: String?,
        postId: String?,
        commentId: String?
    ): LiveData<CommentWrapper?>

    /**
     * CommentRepository does not declare this itself, so its MessageWrapperRepository superclass
     * supplies it.
     */
    fun onCleared()
}
