/*
 * Declares the DAO contract for extras, keyed by ExtraKey under a ChannelKey parent.
 */
package co.prisator.channels.datalayer.extra

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Extra

interface ExtraDaoIntf : DaoIntf<Extra, ExtraKey, ChannelKey>
