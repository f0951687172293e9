/*
 * Serves channel member users from local storage and refetches them from the web service when the
 * DAO reports them stale. The LiveData path emits the stored value first and then writes the
 * fetched members back to storage.
 */
package co.prisator.channels.datalayer.channelMemberUser

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMemberUser
import co.prisator.channels.models.ChannelMemberUserKey

class ChannelMemberUserRepository constructor(
    val _channelMemberUserDao: ChannelMemberUserDaoIntf = ChannelMemberUserDao(),
    val _channelMemberUserWebService: ChannelMemberUserWebServiceIntf = ChannelMemberUserWebService()
) : ChannelMemberUserRepositoryIntf {
    override fun getChannelMemberUser(channel: Channel, userId: String): LiveData<ChannelMemberUser?> = liveData {
        val compositeKey = ChannelMemberUserKey(channel.id, userId)

        // The cached source is emitted before any network call, so the observer first gets the
        // stored value, possibly null.
        emitSource(_channelMemberUserDao.get(compositeKey))

        if (_channelMemberUserDao.shouldRefresh(compositeKey)) {
            // The whole channel's member list is fetched and saved, not only the requested user.
            val users = _channelMemberUserWebService.refreshChannelMemberUsers(channel)
            _channelMemberUserDao.save(channel.id, users)
        }
    }

    override suspend fun getLeaderSynchronous(channel: Channel): ChannelMemberUser? {
        val leaderId = channel.userId
        val compositeKey = ChannelMemberUserKey(channel.id, leaderId)
        val local = _channelMemberUserDao.getValue(compositeKey)
        // A cached leader inside the refresh window is returned without a fetch. A missing or
        // stale one goes to the network.
        if (local != null && !_channelMemberUserDao.shouldRefresh(compositeKey)) {
            return local
        }

        val user = _channelMemberUserWebService.getLeaderSynchronous(channel)

        // This uses the single-key save inherited from DaoIntf, not the per-channel list save.
        _channelMemberUserDao.save(compositeKey, user)

        return user
    }
}
