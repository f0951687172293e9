/*
 * Deletes a question comment remotely by calling the DELETE_QUESTION_COMMENT Firebase callable
 * with the comment's ids and video name. The result is reduced to a success flag for the caller.
 * Failures are also logged with the same info map. Reads and queries come from the generic web
 * service, configured for Message and the comment query builder.
 */
package co.prisator.channels.datalayer.questionComment

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.question.QuestionKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.util.ChannelsFirebaseCallable
import co.prisator.channels.util.ChannelsFirebaseFunctions
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log

class QuestionCommentWebService :
        WebService<Message, QuestionCommentKey, QuestionKey, QuestionCommentQueryBuilder>(
                Message::class.java,
                QuestionCommentQueryBuilder()), QuestionCommentWebServiceIntf {

    override fun deleteQuestionComment(questionComment: QuestionCommentWrapper,
                                       completionHandler: (Boolean) -> Unit) {
        val videoName = (questionComment.message.videoName)
        // A missing video name is sent as the placeholder "unknown" instead of being left out, so
        // the map always holds four entries.
        val info = mapOf(ChannelsKey.CHANNEL_ID to (questionComment.channelId),
                            ChannelsKey.QUESTION_ID to (questionComment.questionId),
                            ChannelsKey.MESSAGE_ID to (questionComment.messageId),
                            ChannelsKey.VIDEO_NAME to (videoName ?: "unknown"))
        ChannelsFirebaseFunctions.call(ChannelsFirebaseCallable.DELETE_QUESTION_COMMENT,
                                       info) { result ->
            completionHandler(result.isSuccess)
            if (result.isFailure) {
                Log.error(this, "Failed to delete question comment", null, info)
            }
        }
    }
}
