/*
 * Reads comments through the generic WebService with CommentQueryBuilder. Deletes them by calling
 * the DELETE_COMMENT Firebase callable. The callable's result is reduced to a Boolean, and a
 * failure is logged together with the parameters that were sent.
 */
package co.prisator.channels.datalayer.comment

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class CommentWebService : WebService<Message, CommentKey, PostKey, CommentQueryBuilder>(
    Message::class.java, CommentQueryBuilder()
), CommentWebServiceIntf {

    override fun deleteComment(comment: CommentWrapper, completionHandler: (Boolean) -> Unit) {
        // A null videoName is sent as "unknown", so the parameter is always present in the map.
        val params = mapOf(
            ChannelsKey.CHANNEL_ID to comment.channelId,
            ChannelsKey.POST_ID to comment.postId,
            ChannelsKey.MESSAGE_ID to comment.message.id,
            ChannelsKey.VIDEO_NAME to (comment.message.videoName ?: "unknown")
        )
        ChannelsFirebaseFunctions.call(
            ChannelsFirebaseCallable.DELETE_COMMENT,
            params
        ) { result ->
            if (result.isFailure) {
                Log.error(this, "Failed to delete comment", additionalInfo = params)
            }
            // Runs after success and failure alike, after any logging has been done.
            completionHandler(result.isSuccess)
        }
    }
}
