package co.prisator.channels.datalayer.viewer

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Question
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.models.messages.PostMessageWrapper

import java.util.Date

/**
 * Channel-level queries take a Channel, message-level calls take a wrapper that supplies the
 * parent key, and question calls take a Question or raw ids.
 */
interface ViewerRepositoryIntf {
    /**
     * A null newerThan asks for all matching viewers with no date limit.
     */
    fun allPostAndCommentViewersQuery(channel: Channel, userId: String, newerThan: Date?): QueryExecutor<Viewer>

    fun allViewersQuery(channel: Channel, userId: String, newerThan: Date?): QueryExecutor<Viewer>

    /**
     * Suspends until the remote read ends and may yield null in place of a list.
     */
    suspend fun getPostViewersSynchronous(channelId: String, postId: String, postMessageId: String, limit: Long): List<Viewer>?

    fun getQuestionViewer(question: Question, viewerId: String): LiveData<Viewer?>

    /**
     * Returns LiveData that can hold null, for when no viewer record exists for that id.
     */
    fun getViewer(messageWrapper: ActionableMessageWrapper, viewerId: String): LiveData<Viewer?>

    suspend fun getViewerSynchronous(messageWrapper: ActionableMessageWrapper, viewerId: String): Viewer?

    fun onCleared()

    /**
     * Emojis and latestEmoji may be null, so a caller can update the viewer without reaction data.
     */
    fun updatePostViewer(postMessage: PostMessageWrapper, emojis: Map<String, Int>?, latestEmoji: String?, viewerId: String)

    fun updateQuestionViewer(channelId: String, questionId: String, isObserver: Boolean, viewerId: String)

    /**
     * Sets whether the viewer counts as an observer, and viewer lists built from
     * ViewerDao.allViewers leave observers out.
     */
    fun updateViewer(messageWrapper: ActionableMessageWrapper, isObserver: Boolean, viewerId: String)

    fun updateViewerProgress(messageWrapper: ActionableMessageWrapper, progress: Long, viewerId: String)

    /**
     * The descending flag picks newest-first or oldest-first order by last_viewed.
     */
    fun viewersQuery(message: ActionableMessageWrapper, descending: Boolean): QueryExecutor<Viewer>
}
