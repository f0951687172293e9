/*
 * Lists what callers may ask of the notifications repository: per-channel lists, the latest
 * notification and single lookups, a query executor, lifecycle cleanup, and removal or read-state
 * updates.
 */
package co.prisator.channels.datalayer.notification

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Notification

interface NotificationRepositoryIntf {
    fun channelNotifications(channelId: String, userId: String): LiveData<List<Notification>>

    fun channelUnreadNotifications(channelId: String): LiveData<List<Notification>>

    fun getLatestNotification(userId: String, channelId: String): LiveData<Notification?>

    fun getNotification(userId: String, notificationId: String): LiveData<Notification?>

    fun getNotificationQuery(channelId: String): QueryExecutor<Notification>

    fun markAsRemoved(notification: Notification, completionHandler: (Throwable?) -> Unit)

    fun onCleared()

    /**
     * `read` sets the state either way, so passing false marks a notification unread.
     */
    fun updateMarkedAsRead(notification: Notification, read: Boolean)
}
