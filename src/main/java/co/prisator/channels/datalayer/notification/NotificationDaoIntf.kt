/*
 * `NotificationDao` and `NotificationDaoDeprecated` both implement this contract, so
 * `NotificationRepository` can take either one. It adds channel lists, an unread count and the
 * per-user, per-channel latest cache on top of `DaoIntf`.
 */
package co.prisator.channels.datalayer.notification

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Notification

interface NotificationDaoIntf : DaoIntf<Notification, NotificationKey, UserKey> {

    suspend fun findAllUnreadAcrossAllChannelsCount(): Long
    fun getAllNotificationsForChannel(channelId: String, userId: String): LiveData<List<Notification>>

    fun getAllUnreadNotificationsForChannel(channelId: String): LiveData<List<Notification>>

    fun getLatest(key: UserKey, channelId: String): LiveData<Notification?>

    fun saveLatest(key: UserKey, channelId: String, value: Notification?)
}
