/*
 * Fixes the web service contract to Welcome records, their keys and WelcomeQueryBuilder.
 */
package co.prisator.channels.datalayer.welcome

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Welcome

interface WelcomeWebServiceIntf :
    WebServiceIntf<Welcome, WelcomeKey, ChannelKey, WelcomeQueryBuilder>
