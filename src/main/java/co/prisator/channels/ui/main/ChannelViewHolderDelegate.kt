/*
 * Callback a channel row uses to report which channel was tapped.
 */
package co.prisator.channels.ui.main

import co.prisator.channels.models.Channel

interface ChannelViewHolderDelegate {
    fun onItemClicked(channel: Channel)
}
