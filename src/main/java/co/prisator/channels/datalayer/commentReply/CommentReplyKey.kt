/*
 * Identifies one reply by its channel, post, comment and reply IDs. segments gives its Firestore
 * path in the order CommentReplyDao.commentReplyDocument uses, and info exposes the same four IDs
 * under ChannelsKey names. equals and hashCode compare all four IDs, so separately built keys for
 * one reply match.
 */
package co.prisator.channels.datalayer.commentReply

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class CommentReplyKey(
        val channelId: String,
        val postId: String,
        val commentId: String,
        val messageId: String
    ) : CompositeKey {

    /**
     * The list is rebuilt on each access; its order must stay channel, post, comment, reply
     * because it forms the document path.
     */
    override val segments: List<PathSegment>
        get() = listOf(
                PathSegment(DAO.Collection.CHANNELS, channelId),
                PathSegment(DAO.Collection.POSTS, postId),
                PathSegment(DAO.Collection.MESSAGES, commentId),
                PathSegment(DAO.Collection.REPLIES, messageId)
            )
    /**
     * messageId is the reply's own ID and is reported as MESSAGE_ID, while the comment's ID goes
     * under COMMENT_ID.
     */
    override val info: Map<ChannelsKey, Any> get() = mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.POST_ID to postId,
            ChannelsKey.COMMENT_ID to commentId,
            ChannelsKey.MESSAGE_ID to messageId
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentReplyKey) return false

        if (channelId != other.channelId) return false
        if (postId != other.postId) return false
        if (commentId != other.commentId) return false
        if (messageId != other.messageId) return false

        return true
    }

    /**
     * Folds the four hashes with 31 in the same field order that equals checks, so equal keys
     * always hash equally.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + postId.hashCode()
        result = 31 * result + commentId.hashCode()
        result = 31 * result + messageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentReplyKey(" +
                "channelId=$channelId, " +
                "postId=$postId, " +
                "commentId=$commentId, " +
                "messageId=$messageId)"
    }
}
