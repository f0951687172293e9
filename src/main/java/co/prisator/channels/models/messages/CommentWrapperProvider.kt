/*
 * Builds CommentWrapper instances from either a comment key or the key of the post that holds the
 * comment.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.models.Message

class CommentWrapperProvider : MessageWrapperProvider<CommentKey, PostKey, CommentWrapper> {

    /**
     * Only channelId and postId are read, so both methods yield equal wrappers for the same post
     * and message.
     */
    override fun fromKey(key: CommentKey, message: Message): CommentWrapper {
        return CommentWrapper(key.channelId, key.postId, message)
    }

    override fun fromParentKey(parentKey: PostKey, message: Message): CommentWrapper {
        return CommentWrapper(parentKey.channelId, parentKey.postId, message)
    }
}
