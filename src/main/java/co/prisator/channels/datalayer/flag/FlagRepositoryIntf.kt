/*
 * Contract for flag work. Deletions report a success Boolean, flagging reports a nullable error,
 * and reads return LiveData that may hold null.
 */
package co.prisator.channels.datalayer.flag

import androidx.lifecycle.LiveData
import co.prisator.channels.models.Flag
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper

interface FlagRepositoryIntf {

    fun deleteCommentFlag(comment: CommentWrapper, completionHandler: (success: Boolean) -> Unit)
    fun deleteCommentReplyFlag(commentReply: CommentReplyWrapper, completionHandler: (success: Boolean) -> Unit)
    fun flag(messageWrapper: ActionableMessageWrapper, completionHandler: (error: Throwable?) -> Unit)

    fun getAnyFlag(messageWrapper: ActionableMessageWrapper): LiveData<Flag?>
    fun getFlag(messageWrapper: ActionableMessageWrapper, flagId: String): LiveData<Flag?>

    /**
     * FlagRepository does not define this itself, so the Repository base class must supply it.
     */
    fun onCleared()
}
