/*
 * Adapts LikeDao's static builders to the generic QueryBuilder. The all-query takes LikeDao's
 * defaults, so it returns newest first with no limit.
 */
package co.prisator.channels.datalayer.like

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.QueryBuilder

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class LikeQueryBuilder
    : QueryBuilder<LikeKey, AnyCompositeKey> {

    // MARK: QueryBuilder

    override fun allQuery(key: AnyCompositeKey): Query
        = LikeDao.allLikesQuery(key)

    override fun document(key: LikeKey): DocumentReference = LikeDao.likeDocument(key)
}
