package co.prisator.channels.models

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

/**
 * Composite key of a channel member user, made of the channel id and the user id.
 */
data class ChannelMemberUserKey(
    val channelId: String,
    val userId: String
) : CompositeKey {
    /**
     * Carries the same two ids as segments, labelled by ChannelsKey.
     */
    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.USER_ID to userId
        )
    /**
     * The channel segment must come before the user segment, so the user resolves under its
     * channel. Swapping them gives a different path.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.USERS, userId)
        )
}
