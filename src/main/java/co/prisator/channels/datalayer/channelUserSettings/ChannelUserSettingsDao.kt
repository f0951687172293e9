/*
 * Gives Firestore access to a user's per-channel settings, which are stored under
 * users/{userId}/channels/{channelId}/settings. Generic persistence comes from CompositeKeyDao,
 * while the companion holds one lazily created Firestore instance and the path helpers that
 * ChannelUserSettingsQueryBuilder calls.
 */
package co.prisator.channels.datalayer.channelUserSettings

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.userChannel.UserChannelKey
import co.prisator.channels.models.ChannelUserSettings
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

class ChannelUserSettingsDao :
    CompositeKeyDao<ChannelUserSettings, ChannelUserSettingsKey, UserChannelKey>(),
    ChannelUserSettingsDaoIntf {

    companion object {
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        /**
         * Always resolves to the single document named notifications, so each user and channel
         * pair has exactly one settings document.
         */
        fun channelUserSettingsDocument(userId: String, channelId: String): DocumentReference =
            database
                .collection(DAO.Collection.USERS)
                .document(userId)
                .collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.SETTINGS)
                .document("notifications")

        /**
         * Uses the imported document extension to turn the key into a document reference, then
         * takes its settings subcollection.
         */
        fun channelUserSettingsQuery(key: UserChannelKey): CollectionReference =
            database.document(key).collection(DAO.Collection.SETTINGS)
    }

}
