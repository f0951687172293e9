/*
 * Binds the generic DAO contract to Welcome records keyed by WelcomeKey within a ChannelKey.
 */
package co.prisator.channels.datalayer.welcome

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.channel.ChannelKey
import co.prisator.channels.models.Welcome

interface WelcomeDaoIntf :
    DaoIntf<Welcome, WelcomeKey, ChannelKey>
