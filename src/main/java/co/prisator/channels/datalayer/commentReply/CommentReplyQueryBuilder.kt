/*
 * Maps reply keys to Firestore references by delegating to CommentReplyDao. A CommentReplyKey
 * yields one reply document, and a CommentKey yields the query over all replies of that comment,
 * with the CommentKey's messageId used as the comment ID.
 */
package co.prisator.channels.datalayer.commentReply

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.comment.CommentKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class CommentReplyQueryBuilder: QueryBuilder<CommentReplyKey, CommentKey> {
    override fun document(key: CommentReplyKey): DocumentReference {
        return CommentReplyDao.commentReplyDocument(key.channelId, key.postId, key.commentId, key.messageId)
    }

    override fun allQuery(key: CommentKey): Query {
        return CommentReplyDao.repliesQuery(key.channelId, key.postId, key.messageId)
    }
}
