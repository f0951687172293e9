/*
 * Extends the generic WebServiceIntf for likes with a toggle addressed by like id and the message
 * the like belongs to.
 */
package co.prisator.channels.datalayer.like

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.models.Like
import co.prisator.channels.models.messages.ActionableMessageWrapper

interface LikeWebServiceIntf
    : WebServiceIntf<Like, LikeKey, AnyCompositeKey, LikeQueryBuilder> {
    fun toggleLike(likeId: String, message: ActionableMessageWrapper)
}
