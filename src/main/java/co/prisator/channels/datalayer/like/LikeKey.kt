/*
 * Identifies one like document as a parent key plus a like id, and derives its Firestore path
 * segments and info map from the parent. Equality and hashing use both fields, so keys can serve
 * in hash maps and caches.
 */
package co.prisator.channels.datalayer.like

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class LikeKey(
    val parentKey: CompositeKey,
    val likeId: String
) : CompositeKey {

    // MARK: CompositeKey

    override val info: Map<ChannelsKey, Any>
        get() {
            // Copies the parent's info so the parent's map stays unchanged; likeId goes in under
            // USER_ID, replacing any USER_ID the parent had.
            val info = parentKey.info.toMutableMap()
            info[ChannelsKey.USER_ID] = likeId
            return info
        }

    override val segments: List<PathSegment>
        get() {
            // Appends (LIKES, likeId) to a copy of the parent's segments.
            val segments = parentKey.segments.toMutableList()
            segments.add(PathSegment(
                DAO.Collection.LIKES,
                likeId))
            return segments
        }

    // MARK: Any

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeKey) return false

        if (parentKey != other.parentKey) return false
        if (likeId != other.likeId) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, a parent hash of 1 and a likeId hash of 2 give 31 * 1 + 2 = 33.
        var result = parentKey.hashCode()
        result = 31 * result + likeId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LikeKey(parentKey=$parentKey, likeId=$likeId)"
    }
}
