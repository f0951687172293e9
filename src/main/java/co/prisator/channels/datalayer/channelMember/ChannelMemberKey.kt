/*
 * Identifies one channel member by channel id and user id, and exposes the pair as an ordered path
 * and as a lookup map. Equality and hashing use both ids, so two keys built from the same ids
 * match in hash maps and sets.
 */
package co.prisator.channels.datalayer.channelMember

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO.Collection
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class ChannelMemberKey(val channelId: String,
                       val userId: String) : CompositeKey
{
    // The channel segment must come before the member segment, matching
    // ChannelMemberDao.channelMemberDocument.
    override val segments: List<PathSegment> get()
    {
        return listOf(PathSegment(Collection.CHANNELS, channelId),
                      PathSegment(Collection.MEMBERS, userId))
    }

    override val info: Map<ChannelsKey, Any> get() {
        return mapOf(ChannelsKey.CHANNEL_ID to channelId, ChannelsKey.USER_ID to userId)
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is ChannelMemberKey) return false

        if (channelId != other.channelId) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = channelId.hashCode()
        // For example, ids whose hashes are 2 and 3 give 31*2+3 = 65, while swapping them gives
        // 31*3+2 = 95, so the order of the ids affects the hash.
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String
    {
        return "ChannelMemberKey(channelId=$channelId, userId=$userId)"
    }
}
