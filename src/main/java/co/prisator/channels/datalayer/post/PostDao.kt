/*
 * Builds Firestore queries and document references for the posts stored under
 * channels/{channelId}/posts, all from one lazily created Firestore instance in the companion
 * object. Two overloads wrap their queries in a FirestoreQueryExecutor with a visibility predicate
 * for the current user. One streams posts in ascending creation order, optionally from a date, and
 * the other pages from newest to oldest, optionally starting at a given post. PostQueryBuilder
 * uses the raw descending query and the document reference.
 */
package co.prisator.channels.datalayer.post

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Post
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import java.util.Date

class PostDao : CompositeKeyDao<Post, PostKey, ChannelKey>(), PostDaoIntf {

    companion object {
        val database by lazy { FirebaseFirestore.getInstance() }

        fun postsQuery(channel: Channel, newerThan: Date?): QueryExecutor<Post> {
            val query = if (newerThan != null) {
                database.collection(DAO.Collection.CHANNELS)
                    .document(channel.id)
                    .collection(DAO.Collection.POSTS)
                    .whereGreaterThanOrEqualTo("created_at", newerThan)
                    .orderBy("created_at", Query.Direction.ASCENDING)
            } else {
                database.collection(DAO.Collection.CHANNELS)
                    .document(channel.id)
                    .collection(DAO.Collection.POSTS)
                    .orderBy("created_at", Query.Direction.ASCENDING)
            }

            return FirestoreQueryExecutor(
                Post::class.java,
                query,
                isIncluded = { post ->
                    post.isVisibleToCurrentUser
                }
            )
        }

        fun postsQuery(
            channel: Channel,
            beginningPostId: String?,
            limit: Long?
        ): QueryExecutor<Post> {
            // Passed as a factory, with ordering, cursor and page size given as separate arguments
            // instead of being chained onto the query.
            val queryProvider: () -> Query = {
                database.collection(DAO.Collection.CHANNELS)
                    .document(channel.id)
                    .collection(DAO.Collection.POSTS)
            }
            val ordering = mapOf("created_at" to Query.Direction.DESCENDING)
            // With a null beginningPostId there is no cursor and paging starts from the newest
            // post. Otherwise the cursor is that post's document in the same channel.
            val snapshotCursor = beginningPostId?.let {
                postDocument(channel.id, it)
            }

            return FirestoreQueryExecutor(
                Post::class.java,
                queryFactory = queryProvider,
                orderByFields = ordering,
                beginningDocument = snapshotCursor,
                isIncluded = { post ->
                    post.isVisibleToCurrentUser
                },
                pageSize = limit
            )
        }

        fun postsQuery(channelId: String): Query {
            return database.collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.POSTS)
                .orderBy("created_at", Query.Direction.DESCENDING)
        }

        fun postDocument(channelId: String, postId: String): DocumentReference {
            return database.collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.POSTS)
                .document(postId)
        }
    }
}
