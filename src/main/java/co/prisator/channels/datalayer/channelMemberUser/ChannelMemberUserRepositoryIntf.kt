/*
 * Defines the member-user repository contract: an observable lookup of one member in a channel and
 * a suspending fetch of the channel's leader.
 */
package co.prisator.channels.datalayer.channelMemberUser

import androidx.lifecycle.LiveData
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMemberUser

interface ChannelMemberUserRepositoryIntf {
    fun getChannelMemberUser(channel: Channel, userId: String): LiveData<ChannelMemberUser?>
    abstract suspend fun getLeaderSynchronous(channel: Channel): ChannelMemberUser?
}
