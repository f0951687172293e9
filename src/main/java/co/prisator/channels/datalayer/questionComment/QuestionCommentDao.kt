/*
 * Builds Firestore references for comments on a question, which are stored as messages under
 * channels/{channelId}/questions/{questionId}/messages. The class adds nothing to the
 * composite-key DAO it extends. Its companion holds one lazily fetched Firestore instance and
 * helpers that the query builder and repository call directly. There are two list queries: one
 * returns a raw Query for the generic layer, and the other builds the path from a Question and
 * wraps it in a query executor.
 */
package co.prisator.channels.datalayer.questionComment

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.question.QuestionKey
import co.prisator.channels.models.Message
import co.prisator.channels.models.Question
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class QuestionCommentDao :
    CompositeKeyDao<Message, QuestionCommentKey, QuestionKey>(), QuestionCommentDaoIntf {
    companion object {
        /**
         * Because the property is lazy, FirebaseFirestore.getInstance() runs only when a helper is
         * first used, and every helper shares that one instance.
         */
        private val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        fun questionCommentDocument(
            channelId: String,
            questionId: String,
            questionCommentId: String
        ): DocumentReference {
            return database.collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.QUESTIONS)
                .document(questionId)
                .collection(DAO.Collection.MESSAGES)
                .document(questionCommentId)
        }

        /**
         * Resolves the question document from the key through the datalayer document extension,
         * then orders its messages by created_at with the oldest first.
         */
        fun questionCommentsQuery(key: QuestionKey): Query {
            return database.document(key).collection(DAO.Collection.MESSAGES)
                .orderBy(FieldPath.of("created_at"), Query.Direction.ASCENDING)
        }

        /**
         * Builds the path from the question's channelId and id, so the question must carry both.
         * Its ordering matches the key-based query.
         */
        fun questionCommentsQuery(question: Question): QueryExecutor<Message> {
            val query: Query = database.collection(DAO.Collection.CHANNELS).document(question.channelId)
                    .collection(DAO.Collection.QUESTIONS)
                    .document(question.id).collection(DAO.Collection.MESSAGES)
                    .orderBy(FieldPath.of("created_at"), Query.Direction.ASCENDING)
            // Only comments the current user may see are delivered
            return FirestoreQueryExecutor(
                Message::class.java,
                query,
                { it.isVisibleToCurrentUser }
            )
        }
    }
}
