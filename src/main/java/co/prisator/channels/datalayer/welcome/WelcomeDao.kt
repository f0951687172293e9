/*
 * Builds Firestore references for the welcomes stored under a channel. The lazily created shared
 * instance backs every helper. Both list queries sort by created_at with the newest first. The
 * Channel overload also wraps its query in an executor together with a predicate.
 */
package co.prisator.channels.datalayer.welcome

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Welcome
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class WelcomeDao :
    CompositeKeyDao<Welcome, WelcomeKey, ChannelKey>(),
    WelcomeDaoIntf {
    companion object {
        /**
         * Created on first use and then reused by every helper below.
         */
        val database by lazy { FirebaseFirestore.getInstance() }

        fun allWelcomesQuery(key: ChannelKey): Query {
            // The channel path comes from the ChannelKey's own segments rather than from a raw id.
            return database.document(key).collection(DAO.Collection.WELCOMES)
                .orderBy("created_at", Query.Direction.DESCENDING)
        }

        /**
         * Builds the channel document from channelId, then the welcome document under it,
         * mirroring WelcomeKey's segments.
         */
        fun welcomeDocument(channelId: String, welcomeId: String): DocumentReference {
            return database.collection(DAO.Collection.CHANNELS).document(channelId)
                .collection(DAO.Collection.WELCOMES).document(welcomeId)
        }

        fun allWelcomesQuery(channel: Channel): QueryExecutor<Welcome> {
            val query = database.collection(DAO.Collection.CHANNELS).document(channel.id)
                .collection(DAO.Collection.WELCOMES)
                .orderBy("created_at", Query.Direction.DESCENDING)
            // The predicate holds only when commentsCount is above zero, so a count of 0 fails it
            // and a count of 3 passes.
            return FirestoreQueryExecutor(Welcome::class.java, query, { it.commentsCount > 0 })
        }
    }
}
