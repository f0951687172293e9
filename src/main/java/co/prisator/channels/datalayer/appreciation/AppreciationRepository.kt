/*
 * Binds appreciation types to the generic Repository, with the Firestore DAO and web service as
 * defaults. It turns channel-and-id calls into AppreciationKey or ChannelKey lookups.
 */
package co.prisator.channels.datalayer.appreciation

import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.Channel

class AppreciationRepository(
    dao: AppreciationDaoIntf = AppreciationDao(),
    webService: AppreciationWebServiceIntf = AppreciationWebService()
)
    : Repository<
        Appreciation,
        AppreciationKey,
        ChannelKey,
        AppreciationQueryBuilder,
        AppreciationWebServiceIntf,
        AppreciationDaoIntf>(webService, dao),
    AppreciationRepositoryIntf {

    override fun deleteAppreciation(
        channel: Channel, appreciation: Appreciation, completionHandler: (Throwable?) -> Unit) {

        // Only the two ids are used; the key goes to markDeleted as a Deletable carrying
        // DELETE_APPRECIATION.
        markDeleted(AppreciationKey(channel.id, appreciation.id), completionHandler)
    }
    /**
     * No per-user filter is applied here; only a ChannelKey built from the channel id is passed
     * on.
     */
    override fun latestAppreciationFromCurrentUser(channel: Channel) =
        getLatestForUser(ChannelKey(channel.id))
    override fun getAppreciation(channel: Channel, appreciationId: String) =
        get(AppreciationKey(channel.id, appreciationId))
    override suspend fun getAppreciationSynchronous(
        channel: Channel, appreciationId: String) =
        getSynchronous(AppreciationKey(channel.id, appreciationId))
    /**
     * Same lookup as the Channel overload, for callers holding only the channel id.
     */
    override fun getAppreciation(channelId: String, appreciationId: String) =
        get(AppreciationKey(channelId, appreciationId))
}
