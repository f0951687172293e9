/*
 * Fixes the generic web service contract to appreciations, their keys, channel parent keys and
 * query builder.
 */
package co.prisator.channels.datalayer.appreciation

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Appreciation

interface AppreciationWebServiceIntf :
    WebServiceIntf<Appreciation, AppreciationKey, ChannelKey, AppreciationQueryBuilder>
