/*
 * Builds Firestore references for comments, which live in the messages subcollection under
 * channels/{channelId}/posts/{postId}. The companion functions hold all the logic. The class body
 * only binds the generic composite-key DAO to Message, CommentKey and PostKey. CommentQueryBuilder
 * and CommentRepository call the companion functions directly rather than going through an
 * instance.
 */
package co.prisator.channels.datalayer.comment

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.post.PostKey
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class CommentDao : CompositeKeyDao<Message, CommentKey, PostKey>(), CommentDaoIntf {
    companion object {
        /**
         * Resolved on first access, so no Firestore instance is fetched until a reference or query
         * is first built.
         */
        val database: FirebaseFirestore by lazy {
            FirebaseFirestore.getInstance()
        }

        fun commentDocument(channelId: String, postId: String, commentId: String): DocumentReference {
            return database.collection(DAO.Collection.CHANNELS).document(channelId)
                .collection(DAO.Collection.POSTS).document(postId)
                .collection(DAO.Collection.MESSAGES).document(commentId)
        }

        // Non-primary messages of a post, oldest first
        fun commentsQuery(channelId: String, postId: String): Query {
            return database.collection(DAO.Collection.CHANNELS).document(channelId)
                .collection(DAO.Collection.POSTS).document(postId)
                .collection(DAO.Collection.MESSAGES)
                .whereEqualTo("primary", false)
                .orderBy(FieldPath.of("created_at"), Query.Direction.ASCENDING)
        }

        /**
         * Wraps the same query and filters results on the client with isVisibleToCurrentUser. This
         * uses post.id as the post segment, while CommentRepository.getComment(post, ...) uses
         * post.viewableId.
         */
        fun commentsQuery(post: Post): FirestoreQueryExecutor<Message> {
            return FirestoreQueryExecutor(Message::class.java,
                commentsQuery(post.channelId, post.id),
                { it.isVisibleToCurrentUser })
        }
    }
}
