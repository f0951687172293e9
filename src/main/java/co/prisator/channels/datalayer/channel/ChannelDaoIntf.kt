/*
 * The generic DAO contract, fixed to Channel, ChannelKey and EmptyKey.
 */
package co.prisator.channels.datalayer.channel

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.models.Channel

interface ChannelDaoIntf : DaoIntf<Channel, ChannelKey, EmptyKey>
