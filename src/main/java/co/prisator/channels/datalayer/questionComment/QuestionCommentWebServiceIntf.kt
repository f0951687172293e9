package co.prisator.channels.datalayer.questionComment

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.question.QuestionKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.QuestionCommentWrapper
import kotlin.Unit

interface QuestionCommentWebServiceIntf : WebServiceIntf<Message, QuestionCommentKey, QuestionKey, QuestionCommentQueryBuilder> {
    /**
     * Deletes the comment held by the wrapper and reports a Boolean result to the callback.
     */
    fun deleteQuestionComment(wrapper: QuestionCommentWrapper, callback: (Boolean) -> Unit)
}
