/*
 * Sends video analytics for playback starts and for export, recording and playback errors. Each
 * method writes a short EventLogger line, usually tagged with a VideoContext value, then fires the
 * matching Avo event with the channel's properties from MCAnalytics. VideoContext supplies the
 * lowercase strings sent as videoContext.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.util.daysSince
import co.prisator.channels.analytics.EventLogger

object VideoAnalytics {

    fun videoPlaybackInitiated(context: VideoContext, channel: Channel, message: Message?, role: String?) {
        EventLogger.logDetails(ChannelsApplicationManager.applicationContext, "Video Playback Initiated", "videoContext= " + context.value)

        // The message id fills both messageId and postId, and replyId stays null even for a REPLY
        // context; the role string is mapped through ChannelsAnalytics.getChannelMemberRole.
        Avo.videoPlaybackInitiated(
            channelProperty = MCAnalytics.getChannelProperties(channel),
            messageId = message?.id,
            postId = message?.id,
            replyId = null,
            videoContext = context.value,
            daysSinceCreated = if (message?.createdAt != null) {
                // With no message or no creation time, -1 is sent instead, so a null message gives
                // daysSinceCreated = -1.
                message.createdAt.daysSince()
            } else {
                -1
            },
            membershipRole = ChannelsAnalytics.getChannelMemberRole(role)
        )
    }

    /**
     * messageId defaults to an empty string rather than null, and a null errorMessage becomes
     * "unknown".
     */
    fun exportingError(errorMessage: String?, channel: Channel, context: VideoContext, messageId: String = "") {
        EventLogger.logDetails(ChannelsApplicationManager.applicationContext, "Exporting Error", "videoContext= " + context.value)

        Avo.exportingError(
            channelProperty = MCAnalytics.getChannelProperties(channel),
            message = errorMessage ?: "unknown",
            videoContext = context.value,
            messageId = messageId
        )
    }

    /**
     * Like exportingError, except that messageType is always sent as null.
     */
    fun recordingError(errorMessage: String?, channel: Channel, context: VideoContext, messageId: String = "") {
        EventLogger.logDetails(ChannelsApplicationManager.applicationContext, "Recording Error", "videoContext= " + context.value)

        Avo.recordingError(
            channelProperty = MCAnalytics.getChannelProperties(channel),
            message = errorMessage ?: "unknown",
            videoContext = context.value,
            messageId = messageId,
            messageType = null
        )
    }

    /**
     * Unlike the other error events, a null errorMessage reaches errorMessage unchanged.
     * errorCode, postId and replyId are always null.
     */
    fun videoPlaybackError(
        errorMessage: String?,
        messageId: String?,
        channel: Channel,
        networkType: String?
    ) {
        // Unlike the other methods, this local log line carries no context or detail.
        EventLogger.log(ChannelsApplicationManager.applicationContext, "Video Playback Error")

        // message receives the same text as errorMessage, with null turned into an empty string,
        // so Avo gets both a nullable and a non-null copy.
        Avo.videoPlaybackError(
            channelProperty = MCAnalytics.getChannelProperties(channel = channel),
            messageId = messageId,
            postId = null,
            replyId = null,
            errorMessage = errorMessage,
            errorCode = null,
            message = errorMessage ?: "",
            networkType = networkType
        )
    }

    /**
     * Each value is the string sent as videoContext and written to the log; some differ from the
     * constant name, for example EXTRAS_VIDEO sends "video_extras".
     */
    enum class VideoContext(val value: String) {
        POST("post"),
        COMMENT("comment"),
        REPLY("reply"),
        WELCOME_MESSAGE("welcome_message"),
        WELCOME_COMMENT("welcome_comment"),
        QUESTION_COMMENT("question_comment"),
        POST_ATTACHMENT_VIDEO("video_attachment"),
        EXTRAS_VIDEO("video_extras"),
        APPRECIATION("appreciation"),
        UNKNOWN("unknown")
    }
}
