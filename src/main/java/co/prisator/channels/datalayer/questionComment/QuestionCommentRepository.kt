/*
 * Serves question comments as QuestionCommentWrapper values, using the inherited wrapper
 * repository with the given DAO and web service. Lookups by id skip the lookup when any id is
 * null. Listing bypasses the base class and uses the DAO's filtered query. Deleting first tells
 * the upload service about the message id and then asks the web service to delete the comment.
 */
package co.prisator.channels.datalayer.questionComment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.MessageWrapperRepository
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.question.QuestionKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.Question
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.models.messages.QuestionCommentWrapperProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The defaults build the concrete DAO and web service, and passing other implementations replaces
 * them.
 */
class QuestionCommentRepository(
    dao: QuestionCommentDaoIntf = QuestionCommentDao(),
    webService: QuestionCommentWebServiceIntf = QuestionCommentWebService(),
) :
    MessageWrapperRepository<QuestionCommentWrapper, QuestionCommentKey, QuestionKey, QuestionCommentWrapperProvider,
            QuestionCommentQueryBuilder, QuestionCommentWebServiceIntf,
            QuestionCommentDaoIntf>(QuestionCommentWrapperProvider(), webService,
                                    dao),
        QuestionCommentRepositoryIntf {

    override fun getQuestionComment(comment: QuestionCommentWrapper): LiveData<QuestionCommentWrapper?> {
        return getQuestionComment(comment.channelId, comment.questionId, comment.messageId)
    }

    override suspend fun getQuestionCommentSynchronous(channelId: String?,
                                                       questionId: String?,
                                                       questionCommentId: String?): QuestionCommentWrapper? {
        // This work runs on Dispatchers.Default. If any of the three ids is null, it returns null
        // without building a key.
        return withContext(Dispatchers.Default) {
            if (channelId == null || questionId == null || questionCommentId == null) {
                return@withContext null
            }
            return@withContext (getWrapperSynchronous(
                        QuestionCommentKey(channelId, questionId, questionCommentId)))
        }
    }

    override fun questionCommentsQuery(question: Question): QueryExecutor<Message> {
        return QuestionCommentDao.questionCommentsQuery(question)
    }

    override fun getQuestionComment(channelId: String?,
                                    questionId: String?,
                                    questionCommentId: String?): LiveData<QuestionCommentWrapper?> {
        if (channelId == null || questionId == null || questionCommentId == null) {
            // Returns a LiveData that already holds null, so observers get a value at once even
            // though no lookup can be made.
            return MutableLiveData(null)
        }
        return (getWrapper(QuestionCommentKey(channelId, questionId, questionCommentId)))
    }

    override fun deleteQuestionComment(questionComment: QuestionCommentWrapper,
                                       completionHandler: (Boolean) -> Unit) {
        // This call is made before the remote delete and does not depend on its result, so it
        // still happens if that delete fails.
        ChannelsApplicationManager.uploadService.delete(questionComment.messageId)
        webService.deleteQuestionComment(questionComment, completionHandler)
    }
}
