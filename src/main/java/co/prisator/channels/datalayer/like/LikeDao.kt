/*
 * Builds Firestore queries and document references for likes kept in a LIKES subcollection under a
 * parent document. The builders sit in the companion, so LikeQueryBuilder and LikeRepository call
 * them without a DAO instance. Every query uses one lazily created Firestore instance.
 */
package co.prisator.channels.datalayer.like

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Like

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class LikeDao
    : CompositeKeyDao<Like, LikeKey, AnyCompositeKey>(),
        LikeDaoIntf {

    companion object {
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        // Builders

        fun allLikesQuery(key: AnyCompositeKey,
                          limit: Long? = null,
                          descending: Boolean = true)
                : Query {
            // Likes are ordered by created_at, newest first by default. A null limit returns every
            // like, while limit 20 with descending true yields the 20 newest.
            var query = database.document(key)
                    .collection(DAO.Collection.LIKES)
                    .orderBy(
                            "created_at",
                            if (descending) {
                                Query.Direction.DESCENDING
                            }
                            else {
                                Query.Direction.ASCENDING
                            })

            if (limit != null) {
                query = query.limit(limit)
            }

            return query
        }

        /**
         * Wraps the same query in a FirestoreQueryExecutor typed by Like::class.java, keeping the
         * same defaults for order and limit.
         */
        fun allLikesQueryExecutor(key: AnyCompositeKey,
                                  limit: Long? = null,
                                  descending: Boolean = true) : QueryExecutor<Like> {
            return FirestoreQueryExecutor(Like::class.java, allLikesQuery(key, limit, descending))
        }

        /**
         * The key's segments already end in (LIKES, likeId), so this reference points at that
         * single like document.
         */
        fun likeDocument(key: LikeKey) : DocumentReference {
            return database.document(key)
        }
    }
}
