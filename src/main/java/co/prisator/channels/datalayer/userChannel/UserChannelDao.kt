package co.prisator.channels.datalayer.userChannel

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChannel
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

/**
 * Firestore access for UserChannels, which live in the CHANNELS subcollection under each user's
 * document, keyed by channel id.
 */
class UserChannelDao: CompositeKeyDao<UserChannel, UserChannelKey, UserKey>(),
    UserChannelDaoIntf {

    companion object {
        /**
         * Created on first use and shared by both path helpers below.
         */
        val database by lazy { FirebaseFirestore.getInstance() }


        /**
         * Gets the document for a UserChannel from a userId and a channelId
         */
        fun userChannelDocument(userId: String, channelId: String): DocumentReference {
            // The given user's UserChannel for this channel
            return database.collection(
                DAO.Collection.USERS
            ).document(userId).collection(
                DAO.Collection.CHANNELS
            ).document(channelId)
        }

        /**
         * Firestore's not-equal filter also drops documents with no status field, so a UserChannel
         * needs a status to appear here.
         */
        fun userChannelsQuery(userId: String): Query {
            // What UserChannels does this user have that were not removed?
            return database.collection(
                DAO.Collection.USERS
            ).document(userId).collection(
                DAO.Collection.CHANNELS
            ).whereNotEqualTo("status", "removed")
        }
    }
}
