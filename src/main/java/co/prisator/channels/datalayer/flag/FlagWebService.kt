/*
 * Performs flag writes. Deletions call named Firebase callable functions with a parameter map and
 * turn their Result into a Boolean, logging failures with that same map. Flagging writes a Flag
 * document through the base WebService update. The base class is built with the Flag model class
 * and a FlagQueryBuilder.
 */
package co.prisator.channels.datalayer.flag

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.WebService
import co.prisator.channels.models.Flag
import co.prisator.channels.models.FlagReason
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class FlagWebService
    : WebService<Flag, FlagKey, AnyCompositeKey, FlagQueryBuilder>(
        Flag::class.java,
        FlagQueryBuilder()),
        FlagWebServiceIntf {

    override fun deleteCommentFlag(comment: CommentWrapper, completionHandler: (success: Boolean) -> Unit) {

        // USER_ID is always the current user, whatever comment is passed in.
        val params = mapOf<ChannelsKey, Any>(
                ChannelsKey.CHANNEL_ID to comment.channelId,
                ChannelsKey.POST_ID to comment.postId,
                ChannelsKey.MESSAGE_ID to comment.message.id,
                ChannelsKey.USER_ID to UserManager.currentUserId
        )

        // The lambda runs when the callable completes. A failure is logged before the handler
        // receives false, so the caller never sees the error itself.
        ChannelsFirebaseFunctions.call(
                name = ChannelsFirebaseCallable.DELETE_COMMENT_FLAG,
                params = params,
                completionHandler = {
                    val success = it.isSuccess
                    if (it.isFailure) {
                        Log.error(this, "Failed to delete comment flag", additionalInfo = params)
                    }
                    completionHandler(success)
                })
    }

    override fun deleteCommentReplyFlag(commentReply: CommentReplyWrapper, completionHandler: (success: Boolean) -> Unit) {

        // Here MESSAGE_ID carries the comment's id and REPLY_ID carries the reply wrapper's
        // messageId, so the reply is addressed under its parent comment.
        val params = mapOf<ChannelsKey, Any>(
                ChannelsKey.CHANNEL_ID to commentReply.channelId,
                ChannelsKey.POST_ID to commentReply.postId,
                ChannelsKey.MESSAGE_ID to commentReply.commentId,
                ChannelsKey.REPLY_ID to commentReply.messageId,
                ChannelsKey.USER_ID to UserManager.currentUserId
        )

        ChannelsFirebaseFunctions.call(
                name = ChannelsFirebaseCallable.DELETE_COMMENT_REPLY_FLAG,
                params = params,
                completionHandler = {
                    val success = it.isSuccess
                    if (it.isFailure) {
                        Log.error(this, "Failed to delete comment reply flag", additionalInfo = params)
                    }
                    completionHandler(success)
                })
    }

    override fun flag(key: FlagKey, completionHandler: (error: Throwable?) -> Unit) {
        // The reason is always INAPPROPRIATE and the reporter is the current user. merge = true is
        // passed to the base update, and the resulting error, or null, goes straight to the
        // handler.
        update(
            key = key,
            model = Flag(reason = FlagReason.INAPPROPRIATE, reporterUserId = UserManager.currentUserId),
            merge = true,
            completionHandler = completionHandler)
    }
}
