/*
 * Identifies one attachment by the four ids on its Firestore path. It exposes them as a map keyed
 * by ChannelsKey and as ordered collection and id pairs. Both getters build a new collection each
 * time they are read.
 */
package co.prisator.channels.datalayer.attachment

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class AttachmentKey(
    val channelId: String,
    val postId: String,
    val messageId: String,
    val attachmentId: String
) : CompositeKey {
    override val info: Map<ChannelsKey, Any>
        get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.MESSAGE_ID to messageId,
            ChannelsKey.ATTACHMENT_ID to attachmentId
        )

    /**
     * Ordered from channel down to attachment, the same nesting that
     * AttachmentDao.attachmentDocument walks.
     */
    override val segments: List<PathSegment>
        get() = listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.POSTS, postId),
            PathSegment(DAO.Collection.MESSAGES, messageId),
            PathSegment(DAO.Collection.ATTACHMENTS, attachmentId),
        )
}
