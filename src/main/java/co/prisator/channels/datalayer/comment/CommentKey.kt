/*
 * Identifies one comment by the three ids on its Firestore path, and exposes them both as path
 * segments and as a keyed map.
 */
package co.prisator.channels.datalayer.comment

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class CommentKey(val channelId: String, val postId: String, val messageId: String) :
    CompositeKey {
    /**
     * Segment order follows the path that CommentDao.commentDocument builds. For example,
     * CommentKey("c1", "p1", "m1") yields channels/c1, posts/p1, messages/m1.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(
                DAO.Collection.CHANNELS,
                channelId
            ),
            PathSegment(
                DAO.Collection.POSTS,
                postId
            ),
            PathSegment(
                DAO.Collection.MESSAGES,
                messageId
            )
        )

    /**
     * Both getters build a new list or map on every access.
     */
    override val info: Map<ChannelsKey, Any>
        get() =  mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.MESSAGE_ID to messageId
        )
}
