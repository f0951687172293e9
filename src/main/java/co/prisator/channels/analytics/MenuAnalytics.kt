/*
 * Records taps on channel menu items. Each method logs a readable event name through
 * logAnalyticsEvent and then calls the matching Avo menu event with channel properties from
 * MCAnalytics.getChannelProperties. Method names, log names and Avo names mostly line up but not
 * always, so a new menu item needs all three chosen together. No state is shared between calls.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel

import co.prisator.channels.analytics.logAnalyticsEvent

object MenuAnalytics {
    fun accountClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Account Click")
        Avo.menuAccountClick(MCAnalytics.getChannelProperties(channel))
    }

    fun contactSupportClick(channel: Channel) {
        // The Avo event here is menuReportClick, so support taps appear under the report name in
        // Avo and under "Menu Contact Support Click" in the plain log.
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Contact Support Click")
        Avo.menuReportClick(MCAnalytics.getChannelProperties(channel))
    }

    fun createChannelClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Create Channel Click")
        Avo.menuCreateChannelClick(MCAnalytics.getChannelProperties(channel))
    }

    fun editWelcomeMessageClick(channel: Channel) {
        // The log name shortens "Welcome Message" to "Welcome", which matches the Avo event name.
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Edit Welcome Click")
        Avo.menuEditWelcomeClick(MCAnalytics.getChannelProperties(channel))
    }

    fun helpAboutClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Help About Click")
        Avo.menuHelpAboutClick(MCAnalytics.getChannelProperties(channel))
    }

    fun logoutClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Logout Click")
        Avo.menuLogoutClick(MCAnalytics.getChannelProperties(channel))
    }

    fun memberDirectoryClick(channel: Channel) {
        // Member directory taps are reported as "Members" in both the log name and the Avo event.
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Members Click")
        Avo.menuMembersClick(MCAnalytics.getChannelProperties(channel))
    }

    fun notificationsClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Notifications Click")
        Avo.menuNotificationsClick(MCAnalytics.getChannelProperties(channel))
    }

    fun settingsClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Settings Click")
        Avo.menuSettingsClick(MCAnalytics.getChannelProperties(channel))
    }

    fun shareChannelClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu Share Channel Click")
        Avo.menuShareChannelClick(MCAnalytics.getChannelProperties(channel))
    }

    fun viewWelcomeMessageClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Menu View Welcome Click")
        Avo.menuViewWelcomeClick(MCAnalytics.getChannelProperties(channel))
    }
}
