/*
 * Adds reply deletion, reported through a Boolean success callback, to the generic web-service
 * contract for reply messages.
 */
package co.prisator.channels.datalayer.commentReply

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentReplyWrapper

interface CommentReplyWebServiceIntf:
    WebServiceIntf<Message,
            CommentReplyKey,
            CommentKey,
            CommentReplyQueryBuilder> {
    fun deleteCommentReply(commentReply: CommentReplyWrapper, completionHandler: (Boolean) -> Unit)
}
