/*
 * Locates reply documents in Firestore and builds paged reply queries. commentReplyDocument and
 * repliesQuery walk the same channel, post, comment and replies chain that
 * CommentReplyQueryBuilder relies on. commentRepliesQuery wraps that chain in a
 * FirestoreQueryExecutor for paging. All of them share one lazily created FirebaseFirestore
 * instance held in the companion.
 */
package co.prisator.channels.datalayer.commentReply

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.comment.CommentKey
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class CommentReplyDao
    : CompositeKeyDao<Message, CommentReplyKey, CommentKey>(), CommentReplyDaoIntf {

    companion object {
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        /**
         * The comment is a document in the messages collection and the reply is a document in its
         * replies subcollection; this order matches CommentReplyKey.segments.
         */
        fun commentReplyDocument(
                channelId: String,
                postId: String,
                commentId: String,
                replyId: String
            ): DocumentReference {
            return database
                .collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.POSTS)
                .document(postId)
                .collection(DAO.Collection.MESSAGES)
                .document(commentId)
                .collection(DAO.Collection.REPLIES)
                .document(replyId)
        }

        /**
         * Replies come back ascending by created_at, since orderBy without a direction defaults to
         * ascending; no visibility filter or page limit is applied here.
         */
        fun repliesQuery(channelId: String, postId: String, commentId: String): Query {
            return database
                .collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.POSTS)
                .document(postId)
                .collection(DAO.Collection.MESSAGES)
                .document(commentId)
                .collection(DAO.Collection.REPLIES)
                .orderBy(FieldPath.of("created_at"))
        }

        // region - Factory Methods

        fun commentRepliesQuery(post: Post, commentId: String, beginningReplyId: String?)
            : FirestoreQueryExecutor<Message> =
                commentRepliesQuery(post.channelId, post.id, commentId, beginningReplyId)

        /**
         * Pages ten replies at a time, oldest first, and drops any message whose
         * isVisibleToCurrentUser is false. A null beginningReplyId passes no start document;
         * otherwise the reply with that ID under the same comment is given as the start.
         */
        fun commentRepliesQuery(
            channelId: String,
            postId: String,
            commentId: String,
            beginningReplyId: String?
        ): FirestoreQueryExecutor<Message> {
            val orderBys = mapOf("created_at" to Query.Direction.ASCENDING)
            // Only a reference is built here; nothing is read from Firestore.
            val beginning = beginningReplyId?.let {
                commentReplyDocument(channelId, postId, commentId, it)
            }
            // Unordered replies collection; ordering is applied via orderBys
            val queryBuilder: () -> Query = {
                database
                    .collection(DAO.Collection.CHANNELS)
                    .document(channelId)
                    .collection(DAO.Collection.POSTS)
                    .document(postId)
                    .collection(DAO.Collection.MESSAGES)
                    .document(commentId)
                    .collection(DAO.Collection.REPLIES)
            }

            // The query is passed as a factory, so each call builds a fresh Query on the unordered
            // collection; ordering comes only from orderByFields.
            return FirestoreQueryExecutor(
                    clazz = Message::class.java,
                    isIncluded = { message -> message.isVisibleToCurrentUser },
                    queryFactory = queryBuilder,
                    orderByFields = orderBys,
                    pageSize = 10,
                    beginningDocument = beginning
                )
        }

        // endregion
    }
}
