/*
 * Exposes welcome reads by pairing a DAO with a web service inside the generic repository. By
 * default it builds a WelcomeDao and a WelcomeWebService.
 */
package co.prisator.channels.datalayer.welcome

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Welcome

class WelcomeRepository(
    dao: WelcomeDaoIntf = WelcomeDao(),
    webService: WelcomeWebServiceIntf = WelcomeWebService()
) : Repository<Welcome, WelcomeKey, ChannelKey, WelcomeQueryBuilder, WelcomeWebServiceIntf, WelcomeDaoIntf>(webService, dao),
    WelcomeRepositoryIntf {
    /**
     * Calls WelcomeDao's companion directly, so an injected dao does not change this query.
     */
    override fun getAllWelcomesQuery(channel: Channel): QueryExecutor<Welcome> {
        return WelcomeDao.allWelcomesQuery(channel)
    }

    /**
     * Wraps the two ids in a WelcomeKey and uses the inherited get.
     */
    override fun getWelcome(channelId: String, welcomeId: String): LiveData<Welcome?> =
        get(WelcomeKey(channelId, welcomeId))
}
