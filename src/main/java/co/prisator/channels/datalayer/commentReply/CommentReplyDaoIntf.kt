/*
 * Declares the data-access contract for replies: Message records keyed by CommentReplyKey and
 * grouped under a CommentKey.
 */
package co.prisator.channels.datalayer.commentReply

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.models.Message

interface CommentReplyDaoIntf : DaoIntf<Message, CommentReplyKey, CommentKey>
