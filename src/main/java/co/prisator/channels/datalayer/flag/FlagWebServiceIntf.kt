/*
 * Extends the generic web service contract with flag-specific calls, so FlagRepository can take
 * any implementation, with FlagWebService as the default.
 */
package co.prisator.channels.datalayer.flag

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.models.Flag
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper

interface FlagWebServiceIntf : WebServiceIntf<Flag, FlagKey, AnyCompositeKey, FlagQueryBuilder> {

    fun deleteCommentFlag(comment: CommentWrapper, completionHandler: (success: Boolean) -> Unit)
    fun deleteCommentReplyFlag(commentReply: CommentReplyWrapper, completionHandler: (success: Boolean) -> Unit)
    /**
     * Takes a ready FlagKey; FlagRepository builds it from the message key and the current user
     * id.
     */
    fun flag(key: FlagKey, completionHandler: (error: Throwable?) -> Unit)
}
