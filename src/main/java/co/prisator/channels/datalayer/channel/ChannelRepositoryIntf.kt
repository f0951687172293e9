/*
 * Contract for channel access: a Room-backed list query, LiveData for one channel, a suspend
 * lookup and onCleared.
 */
package co.prisator.channels.datalayer.channel

import androidx.lifecycle.LiveData

import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel

interface ChannelRepositoryIntf {
    fun onCleared()

    fun allChannelsQuery(channelIds: List<String>): QueryExecutor<Channel>
    fun getChannel(channelId: String): LiveData<Channel?>
    suspend fun getChannelSynchronous(channelId: String?): Channel?
}
