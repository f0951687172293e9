/*
 * These are Room query declarations for the notification table. `NotificationDao` calls them
 * through `db.notificationDao()` and passes `NotificationType.allTypes` as `supportedTypes`.
 */
package co.prisator.channels.datalayer.notification

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.RoomDaoIntf
import co.prisator.channels.models.Notification

abstract class NotificationRoomDao : RoomDaoIntf<Notification>() {
    abstract fun findAllWithChannelId(channelId: String, supportedTypes: Array<String>): LiveData<List<Notification>>

    abstract fun findAllUnreadWithChannelId(channelId: String, supportedTypes: Array<String>): LiveData<List<Notification>>

    /**
     * A suspend count, not `LiveData`, so it returns a single snapshot. It backs the repository's
     * unread count across all channels.
     */
    abstract suspend fun findAllUnreadAcrossAllChannelsCount(): Long
}
