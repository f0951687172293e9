/*
 * Identifies one message within a post within a channel, offering both a labelled id map and the
 * ordered Firestore path segments.
 */
package co.prisator.channels.datalayer.postMessage

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class PostMessageKey(
    val channelId: String,
    val postId: String,
    val messageId: String
) : CompositeKey {
    /**
     * Rebuilt on every access; it carries the same three ids as segments.
     */
    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.MESSAGE_ID to messageId
        )

    /**
     * The order matters: channel, then post, then message, matching the nesting that
     * PostMessageDao.postMessageDocument walks.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.POSTS, postId),
            PathSegment(DAO.Collection.MESSAGES, messageId)
        )
}
