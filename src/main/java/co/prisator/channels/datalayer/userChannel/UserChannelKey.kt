/*
 * Identifies one UserChannel document by a user id and a channel id. It exposes them as a
 * ChannelsKey map and as path segments, USERS then CHANNELS, which is the same path
 * UserChannelDao.userChannelDocument builds.
 */
package co.prisator.channels.datalayer.userChannel

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class UserChannelKey(val userId: String, val channelId: String): CompositeKey {

    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.USER_ID to userId
        )

    override val segments: List<PathSegment>
        get() = listOf(
             PathSegment(DAO.Collection.USERS, userId),
             PathSegment(DAO.Collection.CHANNELS, channelId)
        )
}
