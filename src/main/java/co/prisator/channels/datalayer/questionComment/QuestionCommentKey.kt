/*
 * Identifies one comment by its channel, question and message ids. It exposes them both as a map
 * keyed by ChannelsKey and as ordered path segments.
 */
package co.prisator.channels.datalayer.questionComment

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

data class QuestionCommentKey(val channelId: String, val questionId: String, val messageId: String):
        CompositeKey {
    override val info: Map<ChannelsKey, Any> get() {
        return mapOf(ChannelsKey.CHANNEL_ID to channelId,
                    ChannelsKey.QUESTION_ID to questionId,
                    ChannelsKey.MESSAGE_ID to messageId)
    }

    /**
     * Order matters here: each segment nests under the one before it, so changing the order would
     * address a different document.
     */
    override val segments: List<PathSegment> get() {
        return listOf(PathSegment(DAO.Collection.CHANNELS, channelId),
                    PathSegment(DAO.Collection.QUESTIONS, questionId),
                    PathSegment(DAO.Collection.MESSAGES, messageId))
    }
}
