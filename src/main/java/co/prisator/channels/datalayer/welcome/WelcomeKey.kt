/*
 * Identifies one welcome inside one channel, exposing the ids as a map and as ordered Firestore
 * path segments.
 */
package co.prisator.channels.datalayer.welcome

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class WelcomeKey(
    val channelId: String,
    val welcomeId: String
) : CompositeKey {
    /**
     * Rebuilt on every read; both ids are always present.
     */
    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.WELCOME_ID to welcomeId
        )

    /**
     * The channel pair comes first, so the welcome nests under its channel.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.WELCOMES, welcomeId)
        )
}
