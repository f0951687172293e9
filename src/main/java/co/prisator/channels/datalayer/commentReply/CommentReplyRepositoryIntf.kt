/*
 * Declares the reply repository's API: lookups by IDs or by an existing wrapper, as LiveData or as
 * a suspending call, paged reply queries, deletion with a success callback, and onCleared.
 */
package co.prisator.channels.datalayer.commentReply

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.CommentReplyWrapper

interface CommentReplyRepositoryIntf {
    fun getCommentReply(channelId: String?, postId: String?, commentId: String?, commentReplyId: String?): LiveData<CommentReplyWrapper?>
    suspend fun getCommentReplySynchronous(channelId: String?, postId: String?, commentId: String?, commentReplyId: String?): CommentReplyWrapper?
    fun getCommentReply(commentReply: CommentReplyWrapper): LiveData<CommentReplyWrapper?>
    /**
     * beginningReplyId defaults to null, in which case no start reply is handed to the executor.
     */
    fun commentRepliesQuery(post: Post, commentId: String, beginningReplyId: String? = null): QueryExecutor<Message>
    fun deleteCommentReply(commentReply: CommentReplyWrapper, completionHandler: (Boolean) -> Unit)
    fun onCleared()
}
