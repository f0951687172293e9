/*
 * Builds Firestore references and queries for a channel's questions and wraps the queries in
 * FirestoreQueryExecutor; all of the work is in companion functions. Every query sorts newest
 * first by created_at. None is paged, because each executor uses the single-query constructor, so
 * paging requests only log.
 */
package co.prisator.channels.datalayer.question

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Question
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import java.util.Date

class QuestionDao : CompositeKeyDao<Question, QuestionKey, ChannelKey>(), QuestionDaoIntf {
    companion object {
        /**
         * One Firestore instance, fetched on first use and shared by every function here.
         */
        val database by lazy { FirebaseFirestore.getInstance() }

        /**
         * Walks the channels collection to the channel document, then its questions subcollection
         * to the question document.
         */
        fun questionDocument(channelId: String, questionId: String) = database
            .collection(DAO.Collection.CHANNELS).document(channelId)
            .collection(DAO.Collection.QUESTIONS).document(questionId)

        /**
         * Plain query shared by allQuestionsQuery and QuestionQueryBuilder.allQuery; the channel
         * document is resolved from the key.
         */
        fun questionsQuery(key: ChannelKey): Query {
            return database
                .document(key)
                .collection(DAO.Collection.QUESTIONS)
                .orderBy("created_at", Query.Direction.DESCENDING)
        }

        fun questionsQuery(key: ChannelKey, newerThan: Date?): QueryExecutor<Question> {
            var query: Query = database
                .document(key)
                .collection(DAO.Collection.QUESTIONS)

            // With a date, the filter includes questions created at or after it. The range filter
            // and the sort share created_at, because Firestore needs the first orderBy to match an
            // inequality field.
            query = if (newerThan != null) {
                query.whereGreaterThanOrEqualTo("created_at", newerThan)
                    .orderBy("created_at", Query.Direction.DESCENDING)
            } else {
                query.orderBy("created_at", Query.Direction.DESCENDING)
            }

            return FirestoreQueryExecutor(Question::class.java, query)
        }

        fun allQuestionsQuery(channel: Channel): QueryExecutor<Question> {
            val query = questionsQuery(ChannelKey(channel.id))
            return FirestoreQueryExecutor(Question::class.java, query)
        }

        /**
         * The user id is read when the query is built, so a later change of user needs a new
         * executor.
         */
        fun currentUserQuestionsQuery(channel: Channel): QueryExecutor<Question> {
            val query = database
                .collection(DAO.Collection.CHANNELS).document(channel.id)
                .collection(DAO.Collection.QUESTIONS)
                .whereEqualTo("creator_id", UserManager.currentUserId)
                .orderBy("created_at", Query.Direction.DESCENDING)

            return FirestoreQueryExecutor(Question::class.java, query)
        }
    }
}
