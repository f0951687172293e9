/*
 * Builds CommentReplyWrapper instances either from a full reply key or from the key of the comment
 * being replied to.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.datalayer.commentReply.CommentReplyKey
import co.prisator.channels.models.Message

class CommentReplyWrapperProvider : MessageWrapperProvider<CommentReplyKey, CommentKey, CommentReplyWrapper> {

    override fun fromKey(key: CommentReplyKey, message: Message): CommentReplyWrapper {
        return CommentReplyWrapper(key.channelId, key.postId, key.commentId, message)
    }

    override fun fromParentKey(parentKey: CommentKey, message: Message): CommentReplyWrapper {
        // A CommentKey's messageId is the comment's id, so it fills the commentId slot of the
        // reply.
        return CommentReplyWrapper(parentKey.channelId, parentKey.postId, parentKey.messageId, message)
    }
}
