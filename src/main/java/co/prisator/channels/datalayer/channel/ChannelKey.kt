/*
 * Identifies one channel by its id. The id appears both as a CHANNEL_ID info entry and as a single
 * path segment under the channels collection.
 */
package co.prisator.channels.datalayer.channel

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class ChannelKey(val channelId: String) : CompositeKey {
    override val info: Map<ChannelsKey, Any> get() = mapOf(ChannelsKey.CHANNEL_ID to channelId)

    override val segments: List<PathSegment>
        get() = listOf(PathSegment(DAO.Collection.CHANNELS, channelId))
}
