/*
 * Deletes a reply through a Firebase callable function, while reads go through the inherited
 * WebService, which uses CommentReplyQueryBuilder to locate Message documents. The callback gets
 * true only when the call succeeded, and a failure is logged with its payload before the callback
 * runs.
 */
package co.prisator.channels.datalayer.commentReply

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class CommentReplyWebService:
    WebService<Message,
        CommentReplyKey,
        CommentKey,
        CommentReplyQueryBuilder>(Message::class.java, CommentReplyQueryBuilder()), CommentReplyWebServiceIntf {

    override fun deleteCommentReply(
        commentReply: CommentReplyWrapper,
        completionHandler: (Boolean) -> Unit
    ) {
        // The comment's ID is sent under MESSAGE_ID and the reply's ID under REPLY_ID; a null
        // videoName is sent as the string "unknown", so the key is always present.
        val data = mapOf(
            ChannelsKey.CHANNEL_ID to commentReply.channelId,
            ChannelsKey.POST_ID to commentReply.postId,
            ChannelsKey.MESSAGE_ID to commentReply.commentId,
            ChannelsKey.REPLY_ID to commentReply.message.id,
            ChannelsKey.VIDEO_NAME to (commentReply.message.videoName ?: "unknown")
        )
        ChannelsFirebaseFunctions.call(ChannelsFirebaseCallable.DELETE_REPLY, data) { result ->
            if (result.isFailure) {
                Log.error(this, "Failed to delete comment reply", additionalInfo = data)
            }

            completionHandler(result.isSuccess)
        }
    }
}
