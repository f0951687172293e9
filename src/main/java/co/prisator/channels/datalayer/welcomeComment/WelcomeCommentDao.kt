/*
 * Reads welcome comments (stored as Message documents) from Firestore under
 * channels/{channelId}/welcomes/{welcomeId}/messages. The companion holds one lazily created
 * FirebaseFirestore instance that every path builder here shares. It offers a single-document
 * reference, a raw Query for the query builder and a QueryExecutor for the repository. Both list
 * queries sort by created_at ascending, so a change to the ordering must be made in both
 * overloads. The class body itself adds nothing to CompositeKeyDao.
 */
package co.prisator.channels.datalayer.welcomeComment

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.welcome.WelcomeKey
import co.prisator.channels.models.Message
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class WelcomeCommentDao :
        CompositeKeyDao<Message, WelcomeCommentKey, WelcomeKey>(),
        WelcomeCommentDaoIntf {
    companion object {
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        /**
         * Builds the document path one segment at a time in the same order as
         * WelcomeCommentKey.segments. Changing either one alone would point them at different
         * documents.
         */
        fun welcomeCommentDocument(channelId: String, welcomeId: String, welcomeCommentId: String): DocumentReference =
                database.collection(DAO.Collection.CHANNELS).document(channelId)
                        .collection(DAO.Collection.WELCOMES).document(welcomeId)
                        .collection(DAO.Collection.MESSAGES).document(welcomeCommentId)

        fun welcomeCommentsQuery(key: WelcomeKey): Query {
            // The welcome key is resolved to its document through the imported data-layer document
            // extension, and the messages subcollection is taken from there.
            return database.document(key)
                    .collection(DAO.Collection.MESSAGES)
                    .orderBy(FieldPath.of("created_at"), Query.Direction.ASCENDING)
        }

        /**
         * The same path and order as welcomeCommentDocument and the key-based query, but built
         * from the raw ids and wrapped for the repository.
         */
        fun welcomeCommentsQuery(channelId: String, welcomeId: String): QueryExecutor<Message> {
            val query = database.collection(DAO.Collection.CHANNELS).document(channelId)
                    .collection(DAO.Collection.WELCOMES).document(welcomeId)
                    .collection(DAO.Collection.MESSAGES)
                    .orderBy(FieldPath.of("created_at"), Query.Direction.ASCENDING)
            // isVisibleToCurrentUser is passed as the isIncluded predicate, so which listed
            // messages count as included depends on each message's own flag.
            return FirestoreQueryExecutor(Message::class.java, query, isIncluded = { it.isVisibleToCurrentUser })
        }
    }
}
