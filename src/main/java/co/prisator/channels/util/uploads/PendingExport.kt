/*
 * Holds the serializable state of one capture waiting to be exported to a channel, exposed to
 * storage through the VideoMetadata interface.
 */
package co.prisator.channels.util.uploads

import co.prisator.channels.util.videoPersistence.VideoMetadata
import java.io.Serializable
import java.util.Date

class PendingExport(
    override val channelId: String,
    val id: String,
    val recordContext: RecordContext
) : VideoMetadata, Serializable {
    val videoName = "SegmentedVideo"
    var isPhoto: Boolean? = false
    var isAudio: Boolean? = false
    /**
     * Reuses the export id as the metadata name, so each export is identified by its own id.
     */
    override val metadataName = id
    val createdAt = Date()
    var uri: String? = null
    var segments: ArrayList<String>? = null
    var wasFlipped = false
    var isRecordingComplete = false
    var combineIsComplete = false
    var duration: Long = 0
    var photoUri: String? = null
}
