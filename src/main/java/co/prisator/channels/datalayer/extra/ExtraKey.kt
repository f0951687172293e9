/*
 * Identifies one extra by its channel id and extra id. It exposes the ids as a ChannelsKey info
 * map and as the path segments CHANNELS/channelId, then EXTRAS/extraId. Equality and hashing use
 * both ids, so keys can safely index maps such as the one in ExtraWebService.updateIndices.
 */
package co.prisator.channels.datalayer.extra

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class ExtraKey(
    val channelId: String,
    val extraId: String
) : CompositeKey {

    /**
     * A new map is built on every read.
     */
    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.EXTRA_ID to extraId
        )

    /**
     * Order matters: the channel segment must come before the extra segment.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.EXTRAS, extraId)
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraKey) return false

        if (channelId != other.channelId) return false
        if (extraId != other.extraId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channelId.hashCode()
        // The result is 31 × hash(channelId) + hash(extraId), matching the two fields equals
        // compares.
        result = 31 * result + extraId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtraKey(channelId=$channelId, extraId=$extraId)"
    }
}
