/*
 * A notifications repository built on `SyncingRepository` with the sync-date key
 * "LAST_NOTIFICATION_SYNC_DATE". Reads go to the DAO or to the inherited `get`. Removal and
 * read-state changes are sent only to `NotificationWebService`, keyed on the current user.
 */
package co.prisator.channels.datalayer.notification

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.datalayer.syncing.SyncingRepository
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Notification

class NotificationRepository(
    dao: NotificationDaoIntf = if (FeatureManager.badgingV2.enabled) NotificationDao() else NotificationDaoDeprecated(),
    webService: NotificationWebService = NotificationWebService()
) : SyncingRepository<
    Notification,
    NotificationKey,
    UserKey,
    NotificationQueryBuilder,
    NotificationWebService,
    NotificationDaoIntf
>(
    webService,
    dao,
    "LAST_NOTIFICATION_SYNC_DATE"
),
    NotificationRepositoryIntf {

    override fun channelNotifications(channelId: String, userId: String): LiveData<List<Notification>> =
        dao.getAllNotificationsForChannel(channelId, userId)

    override fun channelUnreadNotifications(channelId: String) = dao.getAllUnreadNotificationsForChannel(channelId)

    suspend fun findAllUnreadAcrossAllChannelsCount() = dao.findAllUnreadAcrossAllChannelsCount()

    override fun getLatestNotification(userId: String, channelId: String): LiveData<Notification?> {
        val repoKey = UserKey(userId)
        // The cached `LiveData` is returned at once. When `shouldRefresh` says so, a fetch is
        // started, and its result is passed to `saveLatest` under the same user and channel key
        // this value was read from.
        val latest = dao.getLatest(repoKey, channelId)
        if (webService.shouldRefresh(repoKey, channelId)) {
            webService.refreshLatest(repoKey, channelId, completionHandler = { dao.saveLatest(repoKey, channelId, it) })
        }
        return latest
    }

    override fun getNotification(userId: String, notificationId: String): LiveData<Notification?> =
        get(NotificationKey(userId, notificationId))

    // This skips the injected DAO and uses the companion query for the current user, whatever the
    // flag says.
    override fun getNotificationQuery(channelId: String): QueryExecutor<Notification> = NotificationDao.notificationQuery(channelId)

    override fun markAsRemoved(notification: Notification, completionHandler: (Throwable?) -> Unit) {
        // The key is built from the current user, not from any owner field on the notification.
        val repoKey = NotificationKey(UserManager.currentUserId, notification.id)
        webService.markAsRemoved(repoKey, completionHandler)
    }

    override fun updateMarkedAsRead(notification: Notification, read: Boolean) {
        val repoKey = NotificationKey(UserManager.currentUserId, notification.id)
        webService.updateMarkedAsRead(repoKey, read)
    }
}
