/*
 * Identifies a post by its channel id and post id, which map to the path
 * channels/{channelId}/posts/{postId}.
 */
package co.prisator.channels.datalayer.post

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class PostKey(
    val channelId: String,
    val postId: String
) : CompositeKey {
    override val info: Map<ChannelsKey, Any>
        get() {
            return mapOf(
                ChannelsKey.CHANNEL_ID to channelId,
                ChannelsKey.POST_ID to postId
            )
        }

    override val segments: List<PathSegment>
        get() = listOf(PathSegment(DAO.Collection.CHANNELS, channelId), PathSegment(DAO.Collection.POSTS, postId))

    /**
     * Two keys are equal only when both ids match, and hashCode combines the same two fields, so
     * equal keys always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is PostKey) {
            if (channelId != other.channelId) {
                return false
            }

            if (postId != other.postId) {
                return false
            }

            return true
        }

        return false
    }

    /**
     * For example, ids "a" and "b" hash to 31 * "a".hashCode() + "b".hashCode(), which is 31 * 97
     * + 98 = 3105.
     */
    override fun hashCode(): Int = 31 * channelId.hashCode() + postId.hashCode()

    override fun toString(): String = "PostKey(channelId=$channelId, postId=$postId)"
}
