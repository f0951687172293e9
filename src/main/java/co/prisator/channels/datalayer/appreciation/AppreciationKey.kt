/*
 * Addresses one appreciation inside one channel and marks it as deletable.
 */
package co.prisator.channels.datalayer.appreciation

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.Deletable
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsKey

data class AppreciationKey(val channelId: String, val appreciationId: String) : CompositeKey, Deletable {
    /**
     * Path order matters: the channel segment comes first, then the appreciation nested under it.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.APPRECIATIONS, appreciationId))

    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.APPRECIATION_ID to appreciationId
        )

    /**
     * AppreciationRepository passes this key to markDeleted, so this is the callable tied to
     * deleting an appreciation.
     */
    override val deleteCallable: ChannelsFirebaseCallable
        get() = ChannelsFirebaseCallable.DELETE_APPRECIATION
}
