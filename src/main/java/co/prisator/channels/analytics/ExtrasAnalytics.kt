/*
 * Tracks the opening and sharing of extras in a channel: documents, links, photos and videos. Each
 * method logs a named event through logAnalyticsEvent and then makes the matching Avo call with
 * properties from MCAnalytics.getChannelProperties. The open methods also take the viewer's
 * nullable role and pass it through ChannelsAnalytics.getChannelMemberRole. The underlying value
 * of the converted role goes into the log detail, and the converted role itself goes to Avo. The
 * share methods carry no role, and no state is kept between calls.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel

import co.prisator.channels.analytics.logAnalyticsEvent

object ExtrasAnalytics {
    /**
     * The role is converted separately for each sink. A null role is passed straight to the
     * converter, which decides how it is reported.
     */
    fun extrasOpenDocument(channel: Channel, role: String?) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Extras Open Document",
            "role= ${ChannelsAnalytics.getChannelMemberRole(role).underlying}"
        )
        Avo.extrasOpenDocument(MCAnalytics.getChannelProperties(channel), ChannelsAnalytics.getChannelMemberRole(role))
    }

    fun extrasOpenLink(channel: Channel, role: String?) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Extras Open Link",
            "role= ${ChannelsAnalytics.getChannelMemberRole(role).underlying}"
        )
        Avo.extrasOpenLink(MCAnalytics.getChannelProperties(channel), ChannelsAnalytics.getChannelMemberRole(role))
    }

    fun extrasOpenPhoto(channel: Channel, role: String?) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Extras Open Photo",
            "role= ${ChannelsAnalytics.getChannelMemberRole(role).underlying}"
        )
        Avo.extrasOpenPhoto(MCAnalytics.getChannelProperties(channel), ChannelsAnalytics.getChannelMemberRole(role))
    }

    fun extrasOpenVideo(channel: Channel, role: String?) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Extras Open Video",
            "role= ${ChannelsAnalytics.getChannelMemberRole(role).underlying}"
        )
        Avo.extrasOpenVideo(MCAnalytics.getChannelProperties(channel), ChannelsAnalytics.getChannelMemberRole(role))
    }

    /**
     * Sharing is logged without a role argument, unlike the matching open methods above.
     */
    fun extrasShareDocument(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Extras Share Document")
        Avo.extrasShareDocument(MCAnalytics.getChannelProperties(channel))
    }

    fun extrasShareLink(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Extras Share Link")
        Avo.extrasShareLink(MCAnalytics.getChannelProperties(channel))
    }

    fun extrasSharePhoto(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Extras Share Photo")
        Avo.extrasSharePhoto(MCAnalytics.getChannelProperties(channel))
    }

    fun extrasShareVideo(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Extras Share Video")
        Avo.extrasShareVideo(MCAnalytics.getChannelProperties(channel))
    }
}
