/*
 * Identifies one welcome comment by its channel, welcome and message ids. The same three ids
 * appear in both derived views. For example, ids "c", "w" and "m" give the segments channels/c,
 * welcomes/w and messages/m.
 */
package co.prisator.channels.datalayer.welcomeComment

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class WelcomeCommentKey(
    val channelId: String,
    val welcomeId: String,
    val messageId: String
) : CompositeKey {

    /**
     * The order is channel, then welcome, then message. It must match
     * WelcomeCommentDao.welcomeCommentDocument, which builds the same path directly.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.WELCOMES, welcomeId),
            PathSegment(DAO.Collection.MESSAGES, messageId)
        )

    /**
     * Holds the same three ids as segments, keyed by ChannelsKey instead of by collection.
     */
    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.WELCOME_ID to welcomeId,
            ChannelsKey.MESSAGE_ID to messageId
        )
}
