/*
 * Creates QuestionCommentWrapper objects from either a question comment key or its parent question
 * key, for code that works through MessageWrapperProvider.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.datalayer.question.QuestionKey
import co.prisator.channels.datalayer.questionComment.QuestionCommentKey
import co.prisator.channels.models.Message

class QuestionCommentWrapperProvider : MessageWrapperProvider<QuestionCommentKey, QuestionKey, QuestionCommentWrapper> {
    /**
     * Only channelId and questionId are taken from the key, and the message is stored as given.
     */
    override fun fromKey(key: QuestionCommentKey, message: Message) = QuestionCommentWrapper(key.channelId, key.questionId, message)
    override fun fromParentKey(parentKey: QuestionKey, message: Message) = QuestionCommentWrapper(parentKey.channelId, parentKey.questionId, message)
}
