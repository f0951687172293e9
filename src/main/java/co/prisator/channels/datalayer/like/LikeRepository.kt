/*
 * Exposes likes on an actionable message by joining the generic Repository to the like DAO and web
 * service. Reads derive their keys from the message's own key. Toggles go straight to the web
 * service's transaction.
 */
package co.prisator.channels.datalayer.like

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Like
import co.prisator.channels.models.messages.ActionableMessageWrapper

class LikeRepository(
        dao: LikeDaoIntf = LikeDao(),
        webservice: LikeWebServiceIntf = LikeWebService()
)
    : Repository<Like, LikeKey, AnyCompositeKey, LikeQueryBuilder, LikeWebServiceIntf, LikeDaoIntf>(
            webService = webservice,
            dao = dao),
        LikeRepositoryIntf {

    // MARK: LikeRepositoryIntf

    override fun getLike(likeId: String, message: ActionableMessageWrapper) : LiveData<Like?> {
        // The like sits directly under the message, so the message key is its parent.
        val key = LikeKey(message.key, likeId)
        return get(key)
    }

    override fun likesQuery(message: ActionableMessageWrapper, descending: Boolean) : QueryExecutor<Like> {
        // Unlike the query builder's default, the order here is chosen by the caller; there is
        // still no limit.
        return LikeDao.allLikesQueryExecutor(
                key = AnyCompositeKey(message.key),
                limit = null,
                descending = descending)
    }

    override fun toggleLike(likeId: String, message: ActionableMessageWrapper) {
        webService.toggleLike(likeId, message)
    }
}
