/*
 * Reports chat invitation outcomes (already sent, failed, or sent), each as a plain
 * logAnalyticsEvent entry followed by the matching Avo call with properties from
 * MCAnalytics.getChannelProperties.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel

import co.prisator.channels.analytics.logAnalyticsEvent

object ChatAnalytics {
    fun chatInviteAlreadySent(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Chat Invite Already Sent")
        Avo.chatInviteAlreadySent(MCAnalytics.getChannelProperties(channel))
    }

    /**
     * The same error text goes into the log detail, prefixed with "Error: ", and to Avo unchanged.
     */
    fun chatInviteError(channel: Channel, error: String) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Chat Invite Error", "Error: $error")
        Avo.chatInviteError(MCAnalytics.getChannelProperties(channel), error)
    }

    fun chatInviteSent(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Chat Invite Sent")
        Avo.chatInviteSent(MCAnalytics.getChannelProperties(channel))
    }
}
