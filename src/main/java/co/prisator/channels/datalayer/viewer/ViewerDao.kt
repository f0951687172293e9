/*
 * Builds viewer queries for two sources, the local Room table and Firestore, and wraps each in a
 * QueryExecutor so callers use one interface for both. The Room executors read by channel and user
 * through the generated viewer DAO. The Firestore builders either read the viewers under one
 * parent document or read every viewers subcollection for one user. ViewerQueryBuilder and
 * ViewerRepository reuse these companion functions, so a change here changes what syncs and what
 * screens show.
 */
package co.prisator.channels.datalayer.viewer

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.RoomEntityDao
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.collectionGroup
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.queryExecutor.RoomQueryExecutor
import co.prisator.channels.models.Viewer

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

import java.util.Date

class ViewerDao : RoomEntityDao<Viewer, ViewerKey, AnyCompositeKey>(
    ChannelsApplicationManager.db.viewerDao()
), ViewerDaoIntf {
    companion object {
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        /**
         * A null newerThan becomes Date(0), which drops the date limit so every stored row for the
         * channel and user matches.
         */
        fun allPostOrCommentViewersQueryExecutor(channelId: String, userId: String, newerThan: Date?): QueryExecutor<Viewer> = RoomQueryExecutor {
            ChannelsApplicationManager.db.viewerDao().findAllPostOrCommentViewers(channelId, userId, newerThan ?: Date(0))
        }

        fun viewer(key: ViewerKey): DocumentReference = database.document(key)

        /**
         * Excludes observers and sorts by last_viewed, newest first by default. A null limit
         * leaves the query unbounded, while limit = 20 adds limit(20).
         */
        fun allViewers(key: AnyCompositeKey, limit: Long? = null, descending: Boolean = true): Query =
            database.document(key)
                .collection(DAO.Collection.VIEWERS)
                .whereEqualTo("is_observer", false)
                .orderBy("last_viewed", if (descending) Query.Direction.DESCENDING else Query.Direction.ASCENDING)
                .let { query ->
                    limit?.let { query.limit(it) } ?: query
                }

        fun allViewersQueryExecutor(key: AnyCompositeKey, limit: Long? = null, descending: Boolean = true): QueryExecutor<Viewer> =
            FirestoreQueryExecutor(Viewer::class.java, allViewers(key, limit, descending))

        fun allViewersQueryExecutor(channelId: String, userId: String, newerThan: Date?): QueryExecutor<Viewer> = RoomQueryExecutor {
            ChannelsApplicationManager.db.viewerDao().findAll(channelId, userId, newerThan ?: Date(0))
        }

        /**
         * Searches every viewers subcollection in the database by the "id" field, which feeds
         * incremental sync. A non-null newerThan keeps only rows viewed at or after that date.
         */
        fun allViewers(userId: String, newerThan: Date?): Query =
            database.collectionGroup(DAO.Collection.VIEWERS)
                .whereEqualTo("id", userId)
                .let { query ->
                    newerThan?.let { query.whereGreaterThanOrEqualTo("last_viewed", it) } ?: query
                }
    }
}
