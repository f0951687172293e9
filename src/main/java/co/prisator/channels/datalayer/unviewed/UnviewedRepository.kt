package co.prisator.channels.datalayer.unviewed

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.channelMember.ChannelMemberKey
import co.prisator.channels.datalayer.syncing.SyncingRepository
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Unviewed

class UnviewedRepository(dao : UnviewedDaoIntf = UnviewedDao(), webService : UnviewedWebService = UnviewedWebService())
    : SyncingRepository<Unviewed, UnviewedKey, ChannelMemberKey, UnviewedQueryBuilder, UnviewedWebService, UnviewedDaoIntf>(webService, dao, "LAST_UNVIEWED_SYNC_DATE"), UnviewedRepositoryIntf {


    override fun markAllAsRemovedForCurrentUserByParentType(channel: Channel, parentType: String, completion: (Throwable?) -> Unit) {
        webService.markAllAsRemovedForCurrentUserByParentType(channel, parentType, completion)
    }

    override fun markAllAsRemovedForCurrentUserByPathSegment(channel: Channel, pathSegmentId: String, completion: (Throwable?) -> Unit) {
        webService.markAllAsRemovedForCurrentUserByPathSegment(channel, pathSegmentId, completion)
    }

    override fun getAllUnviewedCount(channelId: String, itemId: String): LiveData<Int> {
        return dao.getAllUnviewedCount(channelId, itemId)
    }

    override fun getAllUnviewedByParentTypeCount(channelId: String, parentType: String): LiveData<Int> {
        return dao.getAllUnviewedForParentTypeCount(channelId, parentType)
    }
}
