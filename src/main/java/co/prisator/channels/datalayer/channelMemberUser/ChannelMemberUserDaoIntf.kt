/*
 * Declares the member-user operations added to the generic DaoIntf: replacing a channel's stored
 * members, reading one member directly by its channel-and-user key, and checking whether that
 * key's data is stale.
 */
package co.prisator.channels.datalayer.channelMemberUser

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.ChannelMemberUser
import co.prisator.channels.models.ChannelMemberUserKey

interface ChannelMemberUserDaoIntf : DaoIntf<ChannelMemberUser, ChannelMemberUserKey, ChannelKey> {
    suspend fun save(channelId: String, values: List<ChannelMemberUser>)
    suspend fun getValue(key: ChannelMemberUserKey): ChannelMemberUser?
    suspend fun shouldRefresh(compositeKey: ChannelMemberUserKey): Boolean
}
