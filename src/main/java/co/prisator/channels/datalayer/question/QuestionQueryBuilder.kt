/*
 * Maps question keys to Firestore locations by delegating to QuestionDao: a document for one
 * QuestionKey, and the newest-first questions query for a ChannelKey.
 */
package co.prisator.channels.datalayer.question

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.channel.ChannelKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class QuestionQueryBuilder : QueryBuilder<QuestionKey, ChannelKey> {
    override fun document(key: QuestionKey): DocumentReference {
        return QuestionDao.questionDocument(key.channelId, key.questionId)
    }

    override fun allQuery(key: ChannelKey): Query {
        return QuestionDao.questionsQuery(key)
    }
}
