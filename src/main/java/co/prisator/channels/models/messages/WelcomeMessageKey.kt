/*
 * Composite key for a message stored directly under a channel: the path segments run channel then
 * message, and info exposes the same two IDs under their ChannelsKey names.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class WelcomeMessageKey(val channelId: String, val messageId: String): CompositeKey {

    override val segments: List<PathSegment> get() = listOf(
        PathSegment(DAO.Collection.CHANNELS, channelId),
        PathSegment(DAO.Collection.MESSAGES, messageId)
    )

    override val info: Map<ChannelsKey, Any> get() = mapOf(
        ChannelsKey.CHANNEL_ID to channelId,
        ChannelsKey.MESSAGE_ID to messageId
    )

}
