/*
 * Addresses one viewer document nested under any parent key, such as a question or message.
 */
package co.prisator.channels.datalayer.viewer

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class ViewerKey(private val parentKey: CompositeKey, val viewerId: String) : CompositeKey {
    /**
     * Copies the parent's info on each access and sets USER_ID to the viewer id, overwriting any
     * USER_ID the parent carried.
     */
    override val info get() =
        parentKey.info.toMutableMap().also { it[ChannelsKey.USER_ID] = viewerId }

    /**
     * Builds a new list on each call, so appending the viewers segment never changes the parent's
     * path.
     */
    override val segments get() =
        parentKey.segments.toMutableList().also {
            it.add(PathSegment(DAO.Collection.VIEWERS, viewerId))
        }

    /**
     * Two keys are equal only when the parent keys compare equal and the viewer ids match, so
     * equality depends on the parent's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewerKey) return false

        if (parentKey != other.parentKey) return false
        if (viewerId != other.viewerId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = parentKey.hashCode()
        result = 31 * result + viewerId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ViewerKey(parentKey=$parentKey, viewerId=$viewerId)"
    }
}
