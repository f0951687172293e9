/*
 * Identifies one category document by its channel and category ids, exposing them both as a
 * Firestore path and as an info map, with value equality so keys work in maps and sets.
 */
package co.prisator.channels.datalayer.category

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class CategoryKey(val channelId: String, val categoryId: String) : CompositeKey {

    override val info: Map<ChannelsKey, Any> get() {
        return mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.CATEGORY_ID to categoryId
        )
    }

    /**
     * The channel segment comes first, so the path nests the category under its channel.
     */
    override val segments: List<PathSegment> get() {
        return listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.CATEGORIES, categoryId)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryKey) return false

        if (channelId != other.channelId) return false
        if (categoryId != other.categoryId) return false

        return true
    }

    /**
     * Combines both ids as 31 * channelId hash + categoryId hash, matching equals.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + categoryId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryKey(channelId=$channelId, categoryId=$categoryId)"
    }
}
