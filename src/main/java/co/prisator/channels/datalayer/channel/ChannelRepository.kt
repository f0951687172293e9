/*
 * Serves channel data by starting Firestore refreshes that save into Room, while returning reads
 * that come from Room.
 */
package co.prisator.channels.datalayer.channel

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel

class ChannelRepository(
    dao: ChannelDaoIntf = ChannelDao(),
    webService: ChannelWebServiceIntf = ChannelWebService()
) : Repository<Channel, ChannelKey, EmptyKey, ChannelQueryBuilder, ChannelWebServiceIntf, ChannelDaoIntf>(
    webService, dao
), ChannelRepositoryIntf {

    /**
     * Asks the web service which ids need fetching and, if any do, attaches listeners whose
     * results are saved to Room. It then returns the Room query at once, so its data can change
     * later as saves land.
     */
    override fun allChannelsQuery(channelIds: List<String>): QueryExecutor<Channel> {
        (this.webService as ChannelWebServiceIntf).uniqueKeysToRefresh(channelIds.map { ChannelKey(it) }).let {
            if (!it.isEmpty()) {
                (this.webService as ChannelWebServiceIntf).refresh(it) { res -> (dao as ChannelDaoIntf).save(res) }
            }
        }

        return ChannelDao.allChannelsQuery(channelIds)
    }

    override fun getChannel(channelId: String): LiveData<Channel?> = get(ChannelKey(channelId))

    override suspend fun getChannelSynchronous(channelId: String?): Channel? =
        if (channelId.isNullOrEmpty()) {
            null
        } else this.getSynchronous(ChannelKey(channelId))
}
