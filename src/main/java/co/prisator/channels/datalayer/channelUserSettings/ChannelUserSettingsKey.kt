/*
 * Identifies one user's settings in one channel by user id and channel id. It exposes these ids as
 * Firestore path segments and as a ChannelsKey map, and its equality and hashing depend only on
 * the two ids.
 */
package co.prisator.channels.datalayer.channelUserSettings

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class ChannelUserSettingsKey(
    val userId: String,
    val channelId: String
) : CompositeKey {
    /**
     * The order matters: users/{userId} comes before channels/{channelId}, which matches the
     * nesting used in ChannelUserSettingsDao.
     */
    override val segments: List<PathSegment> get() {
        return listOf(
            PathSegment(DAO.Collection.USERS, userId),
            PathSegment(DAO.Collection.CHANNELS, channelId)
        )
    }

    override val info: Map<ChannelsKey, Any> get() =
        mapOf(
            ChannelsKey.USER_ID to userId,
            ChannelsKey.CHANNEL_ID to channelId
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelUserSettingsKey) return false
        if (userId != other.userId) return false
        if (channelId != other.channelId) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with a multiplier of 31, so keys that are equal under equals
        // also hash alike.
        var result = userId.hashCode()
        result = 31 * result + channelId.hashCode()
        return result
    }

    override fun toString(): String =
        "ChannelUserSettingsKey(userId=$userId, channelId=$channelId)"
}
