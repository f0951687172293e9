/*
 * Question-facing repository. Query executors come straight from QuestionDao companion functions.
 * Single and latest lookups go through the Repository base with keys built from raw ids, and
 * writes go to the web service. Each query call returns a new executor that the caller must
 * execute.
 */
package co.prisator.channels.datalayer.question

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Question
import co.prisator.channels.util.generateUUID
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuestionRepository(
    dao: QuestionDaoIntf = QuestionDao(),
    webService: QuestionWebServiceIntf = QuestionWebService(),
) : Repository<Question, QuestionKey, ChannelKey, QuestionQueryBuilder, QuestionWebServiceIntf, QuestionDaoIntf>(
    webService,
    dao
), QuestionRepositoryIntf {
    override fun getAllQuestionsQuery(channel: Channel): QueryExecutor<Question> {
        return QuestionDao.allQuestionsQuery(channel)
    }

    override fun questionsQuery(
        channelId: String,
        newerThan: Date?
    ): QueryExecutor<Question> {
        return QuestionDao.questionsQuery(ChannelKey(channelId), newerThan)
    }

    override fun getLatestQuestion(
        channelId: String
    ): LiveData<Question?> {
        // Latest lookups are keyed only by channel; the selection logic lives in the base
        // Repository.
        return getLatest(ChannelKey(channelId))
    }

    override fun getLatestQuestionForCurrentUser(
        channelId: String
    ): LiveData<Question?> {
        return getLatestForUser(ChannelKey(channelId))
    }

    override fun getCurrentUserQuestionsQuery(channel: Channel): QueryExecutor<Question> {
        return QuestionDao.currentUserQuestionsQuery(channel)
    }

    override fun getQuestion(
        channelId: String,
        questionId: String
    ): LiveData<Question?> {
        return get(QuestionKey(channelId, questionId))
    }

    /**
     * Runs on the IO dispatcher; a null channel or question id returns null without any lookup.
     */
    override suspend fun getQuestionSynchronous(
        channelId: String?,
        questionId: String?
    ): Question? = withContext(Dispatchers.IO) {
        if (channelId == null) return@withContext null
        if (questionId == null) return@withContext null

        getSynchronous(QuestionKey(channelId, questionId))
    }

    override fun createQuestion(
        channelId: String,
        title: String,
        completionHandler: (Question?) -> Unit
    ) {
        // The id is generated on the client, so the key passed to create already names the new
        // document before the write.
        val currentUserId = UserManager.currentUserId
        val question = Question(generateUUID(), channelId, currentUserId, title)

        webService.create(QuestionKey(channelId, question.id), question, completionHandler)
    }

    override fun deleteQuestion(
        question: Question,
        completionHandler: (Throwable?) -> Unit
    ) {
        // The key comes from the question's own channelId and id; the completion receives a
        // Throwable or null.
        webService.delete(QuestionKey(question.channelId, question.id), completionHandler)
    }
}
