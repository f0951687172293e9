/*
 * Serves notifications from two places: the local Room table, reached through
 * `db.notificationDao()` for per-channel lists and the unread count, and Firestore, for which the
 * companion builds queries and document references under a user's notifications collection. The
 * latest notification for each user and channel pair is held in an in-memory `ModelCache`.
 * `saveLatest` writes to it and `getLatest` reads from it. `NotificationQueryBuilder` and
 * `NotificationRepository` call the companion builders statically.
 */
package co.prisator.channels.datalayer.notification

import androidx.lifecycle.LiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.ModelCache
import co.prisator.channels.datalayer.RoomEntityDao
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.document
import co.prisator.channels.datalayer.queryExecutor.FirestoreQueryExecutor
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Notification
import co.prisator.channels.models.NotificationType
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import java.util.Date

class NotificationDao : RoomEntityDao<Notification, NotificationKey, UserKey>(
    ChannelsApplicationManager.db.notificationDao()
), NotificationDaoIntf {

    override suspend fun findAllUnreadAcrossAllChannelsCount(): Long {
        return ChannelsApplicationManager.db.notificationDao()
            .findAllUnreadAcrossAllChannelsCount()
    }

    /**
     * Rows are limited to this channel and to the types listed in `NotificationType.allTypes`.
     * Because the result is Room `LiveData`, observers receive new lists when the table changes.
     */
    override fun getAllNotificationsForChannel(channelId: String, userId: String): LiveData<List<Notification>> {
        return ChannelsApplicationManager.db.notificationDao()
            .findAllWithChannelId(channelId, NotificationType.allTypes)
    }

    override fun getAllUnreadNotificationsForChannel(channelId: String): LiveData<List<Notification>> {
        return ChannelsApplicationManager.db.notificationDao()
            .findAllUnreadWithChannelId(channelId, NotificationType.allTypes)
    }

    /**
     * Keys take the form "userKey.channelId". For user "u1" and channel "c9" the key is "u1.c9",
     * so `getLatest` and `saveLatest` must build it the same way.
     */
    private val _modelCache = ModelCache<String, Notification>()

    override fun getLatest(key: UserKey, channelId: String): LiveData<Notification?> = _modelCache.getValue("${key.key}.$channelId")

    override fun saveLatest(key: UserKey, channelId: String, value: Notification?) = _modelCache.saveValue("${key.key}.$channelId", value)

    companion object {

        // The Firestore instance is created lazily, on the first companion call, not when the
        // class loads.
        private val database: FirebaseFirestore by lazy {
            FirebaseFirestore.getInstance()
        }

        fun allNotifications(
            key: UserKey,
            newerThan: Date?,
        ): Query {
            // The path is the user's document from `key`, then its notifications subcollection. A
            // null `newerThan` returns the whole collection. Otherwise the bound is inclusive
            // (>=), so a document whose `updated_at` equals the last sync time is read again.
            val query = database.document(key).collection(DAO.Collection.NOTIFICATIONS)
            return if (newerThan == null) query else query.whereGreaterThanOrEqualTo("updated_at", newerThan)
        }

        // This selects the channel's notifications, sorts them newest `updated_at` first, and
        // keeps at most one document.
        fun latestNotificationQuery(key: UserKey, channelId: String): Query {
            return database.document(key).collection(DAO.Collection.NOTIFICATIONS)
                .whereEqualTo("channel_id", channelId)
                .orderBy("updated_at", Query.Direction.DESCENDING)
                .limit(1)
        }

        fun notificationDocument(key: NotificationKey): DocumentReference {
            return database.document(key)
        }

        // The user always comes from `UserManager.currentUserId`, not from a key, and results are
        // ordered newest `created_at` first.
        fun notificationQuery(channelId: String): QueryExecutor<Notification> {
            val query = database.collection(DAO.Collection.USERS)
                .document(UserManager.currentUserId)
                .collection(DAO.Collection.NOTIFICATIONS)
                .whereEqualTo("channel_id", channelId)
                .orderBy(FieldPath.of("created_at"), Query.Direction.DESCENDING)

            // The filter passed to the executor keeps only notifications whose type is in
            // `allTypes` and that are not marked removed.
            val filter = { notification: Notification ->
                (notification.type in NotificationType.allTypes) && !notification.isRemoved
            }

            return FirestoreQueryExecutor(Notification::class.java, query, filter)
        }

        // This is the same collection `allNotifications` uses, with no date bound.
        fun notificationsQuery(key: UserKey): CollectionReference = database.document(key).collection(DAO.Collection.NOTIFICATIONS)
    }
}
