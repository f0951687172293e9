/*
 * Lists what callers may do with welcomes: query a channel's list, observe one welcome by ids, and
 * release resources through onCleared.
 */
package co.prisator.channels.datalayer.welcome

import androidx.lifecycle.LiveData
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Welcome

interface WelcomeRepositoryIntf {
    fun getAllWelcomesQuery(channel: Channel): QueryExecutor<Welcome>
    fun getWelcome(channelId: String, welcomeId: String): LiveData<Welcome?>
    fun onCleared()
}
