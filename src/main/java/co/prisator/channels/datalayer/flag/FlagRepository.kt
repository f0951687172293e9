/*
 * Entry point for flag operations. Writes and deletions go straight to the web service. Reads go
 * through the base Repository's get and getLatest, with keys built from the message wrapper.
 */
package co.prisator.channels.datalayer.flag

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Flag
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper

class FlagRepository(
        dao: FlagDaoIntf = FlagDao(),
        webService: FlagWebServiceIntf = FlagWebService())
    : Repository<Flag, FlagKey, AnyCompositeKey, FlagQueryBuilder, FlagWebServiceIntf, FlagDaoIntf>(
        webService,
        dao),
        FlagRepositoryIntf {

    override fun deleteCommentFlag(comment: CommentWrapper, completionHandler: (success: Boolean) -> Unit) {
        webService.deleteCommentFlag(comment, completionHandler)
    }

    override fun deleteCommentReplyFlag(commentReply: CommentReplyWrapper, completionHandler: (success: Boolean) -> Unit) {
        webService.deleteCommentReplyFlag(commentReply, completionHandler)
    }

    override fun flag(messageWrapper: ActionableMessageWrapper, completionHandler: (error: Throwable?) -> Unit) {
        // The flag id is the current user's id, so repeated flags by one user on a message target
        // the same document.
        val key = FlagKey(parentKey = messageWrapper.key, flagId = UserManager.currentUserId)
        webService.flag(key, completionHandler)
    }

    /**
     * Looks under the message key as a whole rather than at one user's flag. The result is
     * LiveData<Flag?>, so observers must handle null.
     */
    override fun getAnyFlag(messageWrapper: ActionableMessageWrapper) =
            getLatest(AnyCompositeKey(messageWrapper.key))

    override fun getFlag(messageWrapper: ActionableMessageWrapper, flagId: String) =
            get(FlagKey(
                    parentKey = messageWrapper.key,
                    flagId = flagId))
}
