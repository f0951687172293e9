/*
 * Fetches channels from Firestore through snapshot listeners and keeps each registration so that
 * onCleared can detach them.
 */
package co.prisator.channels.datalayer.channel

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.queryResultListener
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Channel

import com.google.firebase.firestore.ListenerRegistration

class ChannelWebService(
) : WebService<Channel, ChannelKey, EmptyKey, ChannelQueryBuilder>(
    Channel::class.java, ChannelQueryBuilder()
), ChannelWebServiceIntf {
    private val listeners = mutableListOf<ListenerRegistration>()

    override fun onCleared() {
        super.onCleared()

        this.listeners.forEach { it.remove() }
    }

    /**
     * Adds one listener for each chunked query, and each listener calls completionHandler with its
     * results. Every call adds more registrations, and all of them stay attached until onCleared
     * removes them.
     */
    override fun refresh(keys: List<ChannelKey>, completionHandler: (QueryResult<Channel>) -> Unit) {
        ChannelDao.channelsQuery(keys).forEach {
            listeners.add(
                it.queryResultListener(
                    Channel::class.java,
                    completionHandler
                )
            )
        }
    }
}
