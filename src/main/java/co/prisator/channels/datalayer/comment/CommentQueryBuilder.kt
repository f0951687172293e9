/*
 * Adapts CommentDao's companion functions to the QueryBuilder interface. Generic code can then
 * resolve a single comment from a CommentKey and list a post's non-primary messages from a
 * PostKey.
 */
package co.prisator.channels.datalayer.comment

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.post.PostKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class CommentQueryBuilder : QueryBuilder<CommentKey, PostKey> {
    override fun document(key: CommentKey): DocumentReference {
        return CommentDao.commentDocument(key.channelId, key.postId, key.messageId)
    }

    override fun allQuery(key: PostKey): Query {
        return CommentDao.commentsQuery(key.channelId, key.postId)
    }
}
