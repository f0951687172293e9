/*
 * Gives callers reply lookups, paging and deletion, built on MessageWrapperRepository with
 * CommentReplyWrapperProvider, the reply web service and the reply DAO. Every nullable ID is
 * checked before a CommentReplyKey is built, so a missing ID yields null or a LiveData holding
 * null and no lookup runs. Deletion goes to the upload service first and then to the web service's
 * callable.
 */
package co.prisator.channels.datalayer.commentReply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.MessageWrapperRepository
import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentReplyWrapperProvider

/**
 * Each repository creates its own DAO and web service unless others are passed in.
 */
class CommentReplyRepository(
    dao: CommentReplyDaoIntf = CommentReplyDao(),
    webService: CommentReplyWebServiceIntf = CommentReplyWebService()
) : MessageWrapperRepository<CommentReplyWrapper,
        CommentReplyKey,
        CommentKey,
        CommentReplyWrapperProvider,
        CommentReplyQueryBuilder,
        CommentReplyWebServiceIntf,
        CommentReplyDaoIntf
        >(CommentReplyWrapperProvider(), webService, dao), CommentReplyRepositoryIntf {
    override suspend fun getCommentReplySynchronous(
        channelId: String?,
        postId: String?,
        commentId: String?,
        commentReplyId: String?
    ): CommentReplyWrapper? {
        if (channelId == null || postId == null || commentId == null || commentReplyId == null) return null
        return getWrapperSynchronous(CommentReplyKey(channelId, postId, commentId, commentReplyId))
    }

    override fun getCommentReply(commentReply: CommentReplyWrapper): LiveData<CommentReplyWrapper?> {
        return getWrapper(commentReply.key)
    }

    override fun getCommentReply(
        channelId: String?,
        postId: String?,
        commentId: String?,
        commentReplyId: String?
    ): LiveData<CommentReplyWrapper?> {
        if (channelId == null || postId == null || commentId == null || commentReplyId == null) return MutableLiveData(null)
        return getWrapper(CommentReplyKey(channelId, postId, commentId, commentReplyId))
    }

    // Delegates straight to the DAO, so the page size, ordering and visibility filter all come
    // from CommentReplyDao.commentRepliesQuery.
    override fun commentRepliesQuery(
        post: Post,
        commentId: String,
        beginningReplyId: String?
    ): QueryExecutor<Message> = CommentReplyDao.commentRepliesQuery(post, commentId, beginningReplyId)

    // The upload service's delete runs with the reply's messageId before the remote call, whatever
    // that call's outcome; completionHandler reports only the web service's result.
    override fun deleteCommentReply(
        commentReply: CommentReplyWrapper,
        completionHandler: (Boolean) -> Unit
    ) {
        ChannelsApplicationManager.uploadService.delete(commentReply.messageId)
        webService.deleteCommentReply(commentReply, completionHandler)
    }
}
