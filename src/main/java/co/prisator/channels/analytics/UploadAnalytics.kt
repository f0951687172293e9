/*
 * Reports the stages of an upload, namely start, success, failure and image failure. Each method
 * writes a local EventLogger entry tagged with the upload event's value, then fires the matching
 * Avo event with the channel's properties from MCAnalytics. The object holds no state, so the
 * methods can be called in any order.
 */
package co.prisator.channels.analytics

import co.prisator.channels.Avo
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.analytics.EventLogger

object UploadAnalytics {

    fun uploadError(channel: Channel, uploadEvent: UploadEvent, errorCode: Int, errorMessage: String?, messageId: String?, fileSizeBytes: Int) {
        // Only the event value reaches the local log; the error code and message go to Avo alone.
        EventLogger.logDetails(ChannelsApplicationManager.applicationContext, "Upload Error", "uploadEvent: " + uploadEvent.value)

        // A null errorMessage is sent as "unknown", and uploadId is sent as null here, as in
        // uploadStart and uploadSuccess.
        Avo.uploadFailed(
            channelProperty = MCAnalytics.getChannelProperties(channel),
            uploadEvent = uploadEvent.value,
            errorCode = errorCode,
            errorMessage = errorMessage ?: "unknown",
            messageId = messageId,
            fileSizeBytes = fileSizeBytes,
            uploadId = null
        )
    }

    /**
     * Unlike uploadError, the local log line includes the error message, and no code, message id
     * or byte size is sent; the size is a Double imageSize instead.
     */
    fun uploadImageError(channel: Channel, uploadEvent: UploadEvent, errorMessage: String, imageSize: Double) {
        EventLogger.logDetails(ChannelsApplicationManager.applicationContext, "Upload Image Error", "uploadEvent: " + uploadEvent.value + " error: " + errorMessage)

        Avo.uploadFailedImage(
            channelProperty = MCAnalytics.getChannelProperties(channel),
            uploadEvent = uploadEvent.value,
            errorMessage = errorMessage,
            imageSize = imageSize
        )
    }

    fun uploadStart(channel: Channel, uploadEvent: UploadEvent, messageId: String?, fileSizeBytes: Int) {
        EventLogger.logDetails(ChannelsApplicationManager.applicationContext, "Upload Start", "uploadEvent: " + uploadEvent.value)

        Avo.uploadStart(
            channelProperty = MCAnalytics.getChannelProperties(channel),
            uploadEvent = uploadEvent.value,
            messageId = messageId,
            fileSizeBytes = fileSizeBytes,
            uploadId = null
        )
    }

    /**
     * Mirrors uploadStart field for field and differs only in the log label and the Avo event it
     * fires.
     */
    fun uploadSuccess(channel: Channel, uploadEvent: UploadEvent, messageId: String?, fileSizeBytes: Int) {
        EventLogger.logDetails(ChannelsApplicationManager.applicationContext, "Upload Success", "uploadEvent: " + uploadEvent.value)

        Avo.uploadSuccess(
            channelProperty = MCAnalytics.getChannelProperties(channel),
            uploadEvent = uploadEvent.value,
            messageId = messageId,
            fileSizeBytes = fileSizeBytes,
            uploadId = null
        )
    }
}
