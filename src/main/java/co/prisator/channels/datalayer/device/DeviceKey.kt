/*
 * Identifies one device by user id and device id, and exposes that pair both as ordered path
 * segments and as a ChannelsKey map.
 */
package co.prisator.channels.datalayer.device

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class DeviceKey(val userId: String, val deviceId: String) : CompositeKey {
    /**
     * The users segment must come before the devices segment to match the nesting that DeviceDao
     * builds.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.USERS, userId),
            PathSegment(DAO.Collection.DEVICES, deviceId)
        )

    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.USER_ID to userId,
            ChannelsKey.DEVICE_ID to deviceId
        )
}
