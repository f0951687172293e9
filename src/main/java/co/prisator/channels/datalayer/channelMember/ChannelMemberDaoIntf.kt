/*
 * Names the DaoIntf contract for channel members, keyed by ChannelMemberKey and grouped under
 * ChannelKey.
 */
package co.prisator.channels.datalayer.channelMember

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.ChannelMember

interface ChannelMemberDaoIntf : DaoIntf<ChannelMember, ChannelMemberKey, ChannelKey>
