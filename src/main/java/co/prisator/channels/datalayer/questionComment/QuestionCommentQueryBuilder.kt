/*
 * Supplies the generic web service with Firestore references for comments by delegating to the DAO
 * companion. A question key yields the ordered list query, and a comment key yields the single
 * comment document.
 */
package co.prisator.channels.datalayer.questionComment

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.question.QuestionKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class QuestionCommentQueryBuilder :
        QueryBuilder<QuestionCommentKey, QuestionKey> {
    override fun allQuery(key: QuestionKey): Query {
        return QuestionCommentDao.questionCommentsQuery(key)
    }

    override fun document(key: QuestionCommentKey): DocumentReference {
        return QuestionCommentDao.questionCommentDocument(key.channelId, key.questionId,
                                                          key.messageId)
    }
}
