/*
 * Stores a channel's member users through the Room DAO and decides when they need refetching,
 * using a per-channel timestamp kept in preferences and whether a cached row exists.
 */
package co.prisator.channels.datalayer.channelMemberUser

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RoomEntityDao
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.ChannelMemberUser
import co.prisator.channels.models.ChannelMemberUserKey
import co.prisator.channels.platform.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelMemberUserDao(val _roomDao: ChannelMemberUserRoomDao = ChannelsApplicationManager.db.channelMemberUserDao()) :
    RoomEntityDao<ChannelMemberUser, ChannelMemberUserKey, ChannelKey>(_roomDao),
    ChannelMemberUserDaoIntf {

    override suspend fun save(channelId: String, values: List<ChannelMemberUser>) {
        withContext(Dispatchers.IO) {
            // Existing rows for the channel are read first, so the Room save receives both the new
            // list and the channel's previous rows.
            val old = _roomDao.getAllByChannel(channelId)
            _roomDao.save(values, old)
        }
    }

    override suspend fun shouldRefresh(compositeKey: ChannelMemberUserKey): Boolean {
        val map = Preferences.instance.getStringMap<Long>("CHANNEL_MEMBER_USER_LAST_REFRESHED").value

        // A missing map or channel entry yields 0, which always counts as stale.
        val lastRefreshed = map?.get(compositeKey.channelId) ?: 0L

        // Refresh when the channel's members were last refreshed more than ten minutes ago
        if (lastRefreshed < System.currentTimeMillis() - 600_000) {
            return true
        }

        // Within the ten-minute window, a refresh is still needed when no row is cached for this
        // channel and user.
        return super.getValue(compositeKey) == null
    }
}
