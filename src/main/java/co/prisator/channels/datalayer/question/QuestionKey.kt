/*
 * Identifies one question by its channel and question ids and exposes them both as a keyed info
 * map and as path segments. Equality and hashing use both ids.
 */
package co.prisator.channels.datalayer.question

import co.prisator.channels.datalayer.CompositeKey
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.PathSegment
import co.prisator.channels.util.ChannelsKey

class QuestionKey(
    val channelId: String,
    val questionId: String
) : CompositeKey {

    override val info: Map<ChannelsKey, Any> get() {
        return mapOf(
            ChannelsKey.CHANNEL_ID to channelId,
            ChannelsKey.QUESTION_ID to questionId,
        )
    }

    /**
     * Channel segment first, because questions live under their channel's document.
     */
    override val segments: List<PathSegment> get() {
        return listOf(
            PathSegment(DAO.Collection.CHANNELS, channelId),
            PathSegment(DAO.Collection.QUESTIONS, questionId)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuestionKey) return false

        if (channelId != other.channelId) return false
        if (questionId != other.questionId) return false

        return true
    }

    /**
     * Combines both ids with the 31 multiplier, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + questionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "QuestionKey(channelId=$channelId, questionId=$questionId)"
    }
}
