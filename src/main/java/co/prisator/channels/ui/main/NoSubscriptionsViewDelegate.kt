/*
 * Callbacks for NoSubscriptionsView; they add a notice for a loaded channel.
 */
package co.prisator.channels.ui.main

import co.prisator.channels.models.Channel

interface NoSubscriptionsViewDelegate : BaseNoChannelAccessViewDelegate {
    fun didLoadChannel(channel: Channel)
}
