/*
 * Gives the viewer screens one entry point. It builds the right ViewerKey from a question, a
 * message wrapper or raw ids. Reads by key go through the inherited get and getSynchronous. List
 * queries come from ViewerDao executors: the Room ones for channel-wide history and the Firestore
 * one for a single message. Writes and the limited post-viewer fetch go straight to the web
 * service. The base SyncingRepository receives the web service, the DAO and a string key.
 */
package co.prisator.channels.datalayer.viewer

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.AnyCompositeKey
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.question.QuestionKey
import co.prisator.channels.datalayer.syncing.SyncingRepository
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Question
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.models.messages.PostMessageWrapper

import java.util.Date

class ViewerRepository(dao: ViewerDaoIntf = ViewerDao(), webService: ViewerWebService = ViewerWebService()) :
    SyncingRepository<Viewer, ViewerKey, AnyCompositeKey, ViewerQueryBuilder, ViewerWebService, ViewerDaoIntf>(webService, dao, "LAST_VIEWER_SYNC_DATE"),
    ViewerRepositoryIntf {

    /**
     * Reads only the local Room copy, so it returns only what sync has already stored.
     */
    override fun allPostAndCommentViewersQuery(channel: Channel, userId: String, newerThan: Date?): QueryExecutor<Viewer> =
        ViewerDao.allPostOrCommentViewersQueryExecutor(channel.id, userId, newerThan)

    override fun allViewersQuery(channel: Channel, userId: String, newerThan: Date?): QueryExecutor<Viewer> =
        ViewerDao.allViewersQueryExecutor(channel.id, userId, newerThan)

    /**
     * Wraps the post message key in AnyCompositeKey because the web service takes the generic
     * parent key type.
     */
    override suspend fun getPostViewersSynchronous(channelId: String, postId: String, postMessageId: String, limit: Long): List<Viewer>? =
        webService.getPostViewersSynchronous(AnyCompositeKey(PostMessageKey(channelId, postId, postMessageId)), limit)

    /**
     * Addresses the viewer under the question's document, so the LiveData tracks one viewer of one
     * question.
     */
    override fun getQuestionViewer(question: Question, viewerId: String): LiveData<Viewer?> =
        get(ViewerKey(QuestionKey(question.channelId, question.id), viewerId))

    override fun getViewer(messageWrapper: ActionableMessageWrapper, viewerId: String): LiveData<Viewer?> =
        get(ViewerKey(messageWrapper.key, viewerId))

    override suspend fun getViewerSynchronous(messageWrapper: ActionableMessageWrapper, viewerId: String): Viewer? =
        getSynchronous(ViewerKey(messageWrapper.key, viewerId))

    /**
     * Passes viewerId first because the web service takes its arguments in a different order.
     */
    override fun updatePostViewer(postMessage: PostMessageWrapper, emojis: Map<String, Int>?, latestEmoji: String?, viewerId: String) =
        webService.updatePostViewer(viewerId, postMessage, emojis, latestEmoji)

    override fun updateQuestionViewer(channelId: String, questionId: String, isObserver: Boolean, viewerId: String) =
        webService.updateViewer(ViewerKey(QuestionKey(channelId, questionId), viewerId), isObserver)

    override fun updateViewer(messageWrapper: ActionableMessageWrapper, isObserver: Boolean, viewerId: String) =
        webService.updateViewer(ViewerKey(messageWrapper.key, viewerId), isObserver)

    override fun updateViewerProgress(messageWrapper: ActionableMessageWrapper, progress: Long, viewerId: String) =
        webService.updateViewerProgress(ViewerKey(messageWrapper.key, viewerId), progress)

    /**
     * Queries Firestore directly under the message, with no limit and no local cache.
     */
    override fun viewersQuery(message: ActionableMessageWrapper, descending: Boolean): QueryExecutor<Viewer> =
        ViewerDao.allViewersQueryExecutor(AnyCompositeKey(message.key), descending = descending)
}
