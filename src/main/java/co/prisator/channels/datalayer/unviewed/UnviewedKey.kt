package co.prisator.channels.datalayer.unviewed

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class UnviewedKey constructor(
    val channelId: String,
    val channelMemberId: String,
    val unviewedId: String) : CompositeKey {

    override val segments: List<PathSegment> get() {
        return listOf(PathSegment(DAO.Collection.CHANNELS, channelId), PathSegment(DAO.Collection.MEMBERS, channelMemberId), PathSegment(DAO.Collection.UNVIEWED, unviewedId))
    }

    override val info: Map<ChannelsKey, Any> get() {
        return mapOf(ChannelsKey.CHANNEL_ID to channelId, ChannelsKey.CHANNEL_MEMBER_ID to channelMemberId, ChannelsKey.UNVIEWED_ID to unviewedId)
    }

    override fun toString(): String {
        return "UnviewedKey(channelId=$channelId, channelMemberId=$channelMemberId, unviewedId=$unviewedId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnviewedKey) return false

        if (channelId != other.channelId) return false
        if (channelMemberId != other.channelMemberId) return false
        if (unviewedId != other.unviewedId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + channelMemberId.hashCode()
        result = 31 * result + unviewedId.hashCode()
        return result
    }
}
