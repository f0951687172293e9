/*
 * Adapts `NotificationDao`'s companion builders to `SyncingQueryBuilder`, so the syncing layer can
 * ask for changes since a date, for a user's whole notification collection, or for one document.
 * It holds no state.
 */
package co.prisator.channels.datalayer.notification

import co.prisator.channels.datalayer.syncing.SyncingQueryBuilder
import co.prisator.channels.datalayer.user.UserKey
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import java.util.Date

class NotificationQueryBuilder : SyncingQueryBuilder<NotificationKey, UserKey> {

    /**
     * The plain `userId` is wrapped in a `UserKey`. A null `newerThan` yields the unbounded
     * collection.
     */
    override fun syncQuery(userId: String, newerThan: Date?): Query = NotificationDao.allNotifications(UserKey(userId), newerThan)

    override fun allQuery(key: UserKey): CollectionReference = NotificationDao.notificationsQuery(key)

    override fun document(key: NotificationKey): DocumentReference = NotificationDao.notificationDocument(key)
}
