/*
 * Ties the welcome-comment DAO and web service to the shared MessageWrapperRepository, which turns
 * keys into WelcomeCommentWrapper results. Lookups take nullable ids and return an empty result
 * instead of building a key when any id is missing. Deletion first hands the message id to the
 * application's upload service and then asks the web service to delete the comment on the server.
 * Both constructor defaults can be replaced, for example with test doubles.
 */
package co.prisator.channels.datalayer.welcomeComment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.MessageWrapperRepository
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.welcome.WelcomeKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.models.messages.WelcomeCommentWrapperProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WelcomeCommentRepository(
        dao: WelcomeCommentDaoIntf = WelcomeCommentDao(),
        webService: WelcomeCommentWebServiceIntf = WelcomeCommentWebService()
) : MessageWrapperRepository<
    WelcomeCommentWrapper,
    WelcomeCommentKey,
    WelcomeKey,
    WelcomeCommentWrapperProvider,
    WelcomeCommentQueryBuilder,
    WelcomeCommentWebServiceIntf,
    WelcomeCommentDaoIntf
>(WelcomeCommentWrapperProvider(), webService, dao), WelcomeCommentRepositoryIntf {

    // The upload service is called before the server request and without waiting for it, so it
    // runs even if the server delete later fails.
    override fun deleteWelcomeComment(welcomeComment: WelcomeCommentWrapper, completionHandler: (success: Boolean) -> Unit) {
        ChannelsApplicationManager.uploadService.delete(welcomeComment.messageId)
        webService.deleteWelcomeComment(welcomeComment, completionHandler)
    }

    override fun getWelcomeComment(comment: WelcomeCommentWrapper): LiveData<WelcomeCommentWrapper?> =
            getWelcomeComment(comment.channelId, comment.welcomeId, comment.messageId)

    // Runs on Dispatchers.Default, so the caller's thread is not used for the lookup.
    override suspend fun getWelcomeCommentSynchronous(channelId: String?, welcomeId: String?, welcomeCommentId: String?): WelcomeCommentWrapper? =
            withContext(Dispatchers.Default) {
                // If any id is null, the result is null and no key is built or fetched.
                channelId ?: return@withContext null
                welcomeId ?: return@withContext null
                welcomeCommentId ?: return@withContext null
                getWrapperSynchronous(WelcomeCommentKey(channelId, welcomeId, welcomeCommentId))
            }

    // When an id is missing, this returns a LiveData that already holds null and never updates.
    // Observers get one null and nothing more.
    fun getWelcomeComment(channelId: String?, welcomeId: String?, welcomeCommentId: String?): LiveData<WelcomeCommentWrapper?> {
        if (channelId == null || welcomeId == null || welcomeCommentId == null) {
            return MutableLiveData(null)
        }
        return getWrapper(WelcomeCommentKey(channelId, welcomeId, welcomeCommentId))
    }

    // The call goes straight to the DAO's id-based overload, so the visibility filter and the
    // created_at ordering come from there.
    override fun welcomeCommentsQuery(channelId: String, welcomeId: String): QueryExecutor<Message> =
            WelcomeCommentDao.welcomeCommentsQuery(channelId, welcomeId)
}
