/*
 * Contract used by callers of the welcome-comment repository: lookups by wrapper or by nullable
 * ids, the list query, deletion with a success callback, and onCleared.
 */
package co.prisator.channels.datalayer.welcomeComment

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeCommentWrapper

interface WelcomeCommentRepositoryIntf {
    fun getWelcomeComment(comment: WelcomeCommentWrapper): LiveData<WelcomeCommentWrapper?>
    fun welcomeCommentsQuery(channelId: String, welcomeId: String): QueryExecutor<Message>
    suspend fun getWelcomeCommentSynchronous(channelId: String?, welcomeId: String?, welcomeCommentId: String?): WelcomeCommentWrapper?
    fun onCleared()
    fun deleteWelcomeComment(welcomeComment: WelcomeCommentWrapper, completionHandler: (success: Boolean) -> Unit)
}
