/*
 * Narrows the generic DAO contract to comment messages keyed by QuestionCommentKey and grouped
 * under QuestionKey.
 */
package co.prisator.channels.datalayer.questionComment

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.question.QuestionKey
import co.prisator.channels.models.Message

interface QuestionCommentDaoIntf:
        DaoIntf<Message, QuestionCommentKey, QuestionKey>
