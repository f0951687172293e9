/*
 * Keys one flag as the parent's path plus a FLAGS segment named by flagId.
 */
package co.prisator.channels.datalayer.flag

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class FlagKey(
        val parentKey: CompositeKey,
        val flagId: String) : CompositeKey {

    /**
     * The flag id goes under USER_ID. Because later map entries win, it replaces any USER_ID
     * already in the parent's info.
     */
    override val info: Map<ChannelsKey, Any>
        get() = parentKey.info + mapOf(ChannelsKey.USER_ID to flagId)

    override val segments: List<PathSegment>
        get() = parentKey.segments + PathSegment(DAO.Collection.FLAGS, flagId)
}
