/*
 * Extends the generic web service contract with refresh, which loads channels for the given keys
 * and passes each result to the handler.
 */
package co.prisator.channels.datalayer.channel

import co.prisator.channels.datalayer.EmptyKey
import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Channel

interface ChannelWebServiceIntf : WebServiceIntf<Channel, ChannelKey, EmptyKey, ChannelQueryBuilder> {
    fun refresh(keys: List<ChannelKey>, completionHandler: (QueryResult<Channel>) -> Unit)
}
