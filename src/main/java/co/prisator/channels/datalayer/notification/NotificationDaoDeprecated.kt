/*
 * Provides the DAO `NotificationRepository` uses when `badgingV2` is off. Its three Room-backed
 * queries are unsupported: each one reports through `Log.fatal` and returns an empty list or zero.
 * The latest-notification calls use `_modelCache` with the same "userKey.channelId" key form as
 * `NotificationDao`.
 */
package co.prisator.channels.datalayer.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.Notification
import co.prisator.channels.util.Log

class NotificationDaoDeprecated : CompositeKeyDao<Notification, NotificationKey, UserKey>(), NotificationDaoIntf {

    override suspend fun findAllUnreadAcrossAllChannelsCount(): Long {
        Log.fatal(this, "NotificationDaoDeprecated can't handle this!")
        return 0L
    }

    override fun getAllNotificationsForChannel(channelId: String, userId: String): LiveData<List<Notification>> {
        Log.fatal(this, "NotificationDaoDeprecated can't handle this!")
        // This is a new `MutableLiveData` that already holds an empty list, so an observer
        // receives one empty emission, not null.
        return MutableLiveData(listOf())
    }

    override fun getAllUnreadNotificationsForChannel(channelId: String): LiveData<List<Notification>> {
        Log.fatal(this, "NotificationDaoDeprecated can't handle this!")
        return MutableLiveData(listOf())
    }

    override fun getLatest(key: UserKey, channelId: String): LiveData<Notification?> = _modelCache.getValue("${key.key}.$channelId")

    override fun saveLatest(key: UserKey, channelId: String, value: Notification?) = _modelCache.saveValue("${key.key}.$channelId", value)
}
