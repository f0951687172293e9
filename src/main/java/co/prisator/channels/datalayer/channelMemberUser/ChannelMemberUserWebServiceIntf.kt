/*
 * Contract for fetching a channel's leader and its full member list as suspend calls.
 */
package co.prisator.channels.datalayer.channelMemberUser

import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMemberUser

interface ChannelMemberUserWebServiceIntf {
    suspend fun getLeaderSynchronous(channel: Channel): ChannelMemberUser?
    suspend fun refreshChannelMemberUsers(channel: Channel): List<ChannelMemberUser>
}
