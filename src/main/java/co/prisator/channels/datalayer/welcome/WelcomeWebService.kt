/*
 * Specializes the generic web service to Welcome documents, resolving their paths through a new
 * WelcomeQueryBuilder.
 */
package co.prisator.channels.datalayer.welcome

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Welcome

class WelcomeWebService : WebService<Welcome, WelcomeKey, ChannelKey, WelcomeQueryBuilder>(
    Welcome::class.java,
    WelcomeQueryBuilder()
),
    WelcomeWebServiceIntf {
    companion object
}
