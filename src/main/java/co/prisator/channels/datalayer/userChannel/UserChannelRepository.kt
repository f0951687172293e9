/*
 * Serves the signed-in user's UserChannels and builds every key from UserManager.currentUserId
 * when each method is called, so results follow whichever user is current at that moment. The
 * LiveData methods go through the inherited get, getAll and getLatest, while the suspend methods
 * await the web service directly.
 */
package co.prisator.channels.datalayer.userChannel

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.user.UserKey
import co.prisator.channels.models.UserChannel

/**
 * By default this builds the Firestore-backed DAO and web service; other implementations of both
 * interfaces can be passed in instead.
 */
class UserChannelRepository(dao: UserChannelDaoIntf = UserChannelDao(),
    webService: UserChannelWebServiceIntf = UserChannelWebService()
)
        : Repository<UserChannel, UserChannelKey, UserKey, UserChannelQueryBuilder, UserChannelWebServiceIntf, UserChannelDaoIntf>(
            webService = webService, dao = dao
        ), UserChannelRepositoryIntf {

    override fun getUserChannel(channelId: String): LiveData<UserChannel?> {
        val key = UserChannelKey(userId = UserManager.currentUserId, channelId = channelId)
        return get(key)
    }

    override suspend fun getUserChannelSynchronous(channelId: String): UserChannel? {
        val key = UserChannelKey(userId = UserManager.currentUserId, channelId = channelId)
        return webService.getSynchronous(key)
    }

    override fun getUserChannels(): LiveData<List<UserChannel>?> {
        return getAll(UserKey(UserManager.currentUserId))
    }

    override suspend fun getUserChannelsSynchronous(): List<UserChannel>? {
        return webService.getAllSynchronous(UserKey(UserManager.currentUserId))
    }
    override fun getLatestUserChannel(): LiveData<UserChannel?> =
        getLatest(UserKey(UserManager.currentUserId))
}
