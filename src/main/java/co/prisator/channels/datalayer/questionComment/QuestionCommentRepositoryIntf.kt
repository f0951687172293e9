/*
 * Declares what callers can do with question comments: observe one as LiveData, fetch one by
 * suspending, get a query executor for a question's comments, delete one and learn whether it
 * succeeded, and call onCleared.
 */
package co.prisator.channels.datalayer.questionComment

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Message
import co.prisator.channels.models.Question
import co.prisator.channels.models.messages.QuestionCommentWrapper

interface QuestionCommentRepositoryIntf {
    fun getQuestionComment(comment: QuestionCommentWrapper): LiveData<QuestionCommentWrapper?>
    /**
     * All three ids are nullable, so callers may pass ids they have not resolved yet.
     */
    fun getQuestionComment(
        channelId: String?,
        questionId: String?,
        questionCommentId: String?
    ): LiveData<QuestionCommentWrapper?>

    suspend fun getQuestionCommentSynchronous(
        channelId: String?,
        questionId: String?,
        questionCommentId: String?
    ): QuestionCommentWrapper?

    fun questionCommentsQuery(question: Question): QueryExecutor<Message>
    fun onCleared()
    fun deleteQuestionComment(questionComment: QuestionCommentWrapper, completionHandler: (Boolean) -> Unit)
}
