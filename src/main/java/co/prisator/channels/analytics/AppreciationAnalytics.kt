/*
 * Records user actions on appreciations by sending each one to two sinks in turn: first a named
 * event logged through logAnalyticsEvent on the application context, then the matching Avo
 * tracking call. Every Avo call receives channel properties built by
 * MCAnalytics.getChannelProperties. Methods that take a raw type string first normalise it through
 * getAppreciationType, so the log detail and the Avo argument name the same enum value. No state
 * is kept between calls, so the methods can be called in any order.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.recorder.RecorderState

import co.prisator.channels.analytics.logAnalyticsEvent

object AppreciationAnalytics {
    fun bannerClick(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Appreciation Banner Click")
        Avo.appreciationBannerClick(MCAnalytics.getChannelProperties(channel))
    }

    fun bannerDismiss(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Appreciation Banner Dismiss")
        Avo.appreciationBannerDismiss(MCAnalytics.getChannelProperties(channel))
    }

    fun bannerShow(channel: Channel) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Appreciation Banner Show")
        Avo.appreciationBannerShow(MCAnalytics.getChannelProperties(channel))
    }

    fun cardsShow(channel: Channel, source: Avo.AppreciationSource) {
        // The log detail carries the source's underlying value, while Avo receives the enum
        // itself.
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Appreciation Cards Show", "source= ${source.underlying}")
        Avo.appreciationCardsShow(MCAnalytics.getChannelProperties(channel), source)
    }

    fun delete(channel: Channel, type: String) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Appreciation Delete", "type= ${getAppreciationType(type).underlying}")
        Avo.appreciationDelete(MCAnalytics.getChannelProperties(channel), getAppreciationType(type))
    }

    /**
     * Matches the raw type string exactly and case-sensitively. "inspire" becomes INSPIRED, and
     * any unmatched value, such as "Grateful" or "thanks", falls back to NOTE, just as "note"
     * does.
     */
    fun getAppreciationType(source: String): Avo.AppreciationType =
        when (source) {
            "grateful" -> Avo.AppreciationType.GRATEFUL
            "inspire"  -> Avo.AppreciationType.INSPIRED
            "note"     -> Avo.AppreciationType.NOTE
            "thankful" -> Avo.AppreciationType.THANKFUL
            else       -> Avo.AppreciationType.NOTE
        }

    fun playbackStart(channel: Channel, type: String) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent("Appreciation Playback Start", "type= ${getAppreciationType(type).underlying}")
        Avo.appreciationPlaybackStart(MCAnalytics.getChannelProperties(channel), getAppreciationType(type))
    }

    fun recordStart(channel: Channel, source: Avo.AppreciationSource, type: String, recorderState: RecorderState) {
        // The message type is derived from the recorder state twice, once for the log detail and
        // once for Avo. The detail string adds a comma before messageType that the other details
        // lack.
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Appreciation Record Start",
            "source= ${source.underlying} type= ${getAppreciationType(type).underlying}," +
                " messageType= ${ChannelsAnalytics.getMessageType(recorderState)}"
        )
        Avo.appreciationRecordStart(
            MCAnalytics.getChannelProperties(channel),
            source,
            getAppreciationType(type),
            ChannelsAnalytics.getMessageType(recorderState)
        )
    }

    /**
     * Unlike recordStart, this takes no recorder state, so only the source and type are reported.
     */
    fun sent(channel: Channel, source: Avo.AppreciationSource, type: String) {
        ChannelsApplicationManager.applicationContext.logAnalyticsEvent(
            "Appreciation Sent",
            "source= ${source.underlying} type= ${getAppreciationType(type).underlying}"
        )
        Avo.appreciationSent(MCAnalytics.getChannelProperties(channel), source, getAppreciationType(type))
    }
}
