/*
 * Fixes the generic DAO contract to appreciations keyed by AppreciationKey under a ChannelKey.
 */
package co.prisator.channels.datalayer.appreciation

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Appreciation

interface AppreciationDaoIntf : DaoIntf<Appreciation, AppreciationKey, ChannelKey>
