/*
 * Callback through which the navigation drawer reports a tapped channel.
 */
package co.prisator.channels.ui.main

import co.prisator.channels.models.Channel

interface ChannelNavigationDelegate {
    fun onChannelSelected(channel: Channel)
}
