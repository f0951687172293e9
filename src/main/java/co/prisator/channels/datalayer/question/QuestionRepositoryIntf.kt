/*
 * Declares what a question repository offers: single-question lookups as LiveData, query executors
 * for a channel's questions, and create and delete calls that report back through callbacks.
 */
package co.prisator.channels.datalayer.question

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Question
import java.util.Date

/**
 * Question repository contract. getQuestionSynchronous takes nullable ids, so callers may pass ids
 * they have not resolved yet.
 */
interface QuestionRepositoryIntf {
    fun getQuestion(channelId: String, questionId: String): LiveData<Question?>
    fun getLatestQuestion(channelId: String): LiveData<Question?>
    fun getLatestQuestionForCurrentUser(channelId: String): LiveData<Question?>
    fun getAllQuestionsQuery(channel: Channel): QueryExecutor<Question>

    fun getCurrentUserQuestionsQuery(channel: Channel): QueryExecutor<Question>
    /**
     * The newerThan bound is nullable, so callers may ask for questions without giving a date
     * limit.
     */
    fun questionsQuery(channelId: String, newerThan: Date?): QueryExecutor<Question>
    fun onCleared()
    fun deleteQuestion(question: Question, completionHandler: (Throwable?) -> Unit)
    /**
     * Unlike the LiveData lookups, this suspends and returns the question itself, or null when
     * none is returned.
     */
    suspend fun getQuestionSynchronous(channelId: String?, questionId: String?): Question?
    fun createQuestion(channelId: String, text: String, completionHandler: (Question?) -> Unit)
}
