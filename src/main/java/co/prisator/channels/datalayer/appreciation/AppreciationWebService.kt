/*
 * Gets all behaviour from the generic WebService, supplying the Appreciation class and an
 * AppreciationQueryBuilder.
 */
package co.prisator.channels.datalayer.appreciation

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Appreciation

class AppreciationWebService :
    WebService<Appreciation, AppreciationKey, ChannelKey, AppreciationQueryBuilder>(
        Appreciation::class.java, AppreciationQueryBuilder()), AppreciationWebServiceIntf {
}
