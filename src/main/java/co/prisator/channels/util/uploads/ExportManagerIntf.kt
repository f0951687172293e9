package co.prisator.channels.util.uploads

/**
 * Collects recorded segments, keeps flags for the pending export, and on export() combines,
 * transcodes or just saves them.
 */
interface ExportManagerIntf {
    /**
     * Adds an *already-written* video segment.
     */
    fun addSegment(segment: String, duration: Long)

    fun discard()

    /**
     * Decides if we need to transcode, concat, or just save the pending export.
     */
    fun export()

    val exportUri: String

    val hasRecordedSegments: Boolean

    val recordedDuration: Long

    val recordingComplete: Boolean

    val recordingId: String

    val recordContext: RecordContext
    val shouldResume: Boolean

    fun onPause()

    fun onSendVideoRecording()

    /**
     * True while a started transcode has not completed.
     */
    fun shouldPause(): Boolean

    fun updateCameraFlipped(flipped: Boolean)

    fun updateIsAudio(isAudio: Boolean)

    fun updateIsPhoto(isPhoto: Boolean)

    fun updateRecordingComplete(complete: Boolean)
}
