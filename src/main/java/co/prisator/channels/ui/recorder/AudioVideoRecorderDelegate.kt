/*
 * Callbacks through which AudioVideoRecorder tells its host about start, pause, unpause, finish,
 * failure, reset, elapsed milliseconds and interruption, and asks whether the host activity is
 * finishing.
 */
package co.prisator.channels.ui.recorder

interface AudioVideoRecorderDelegate {
    val isActivityFinishing: Boolean
    fun onAudioVideoRecordingStarted(longPress: Boolean, id: String)
    fun onAudioVideoRecordingPaused()
    fun onAudioVideoRecordingUnpaused()
    fun onAudioVideoRecordingFinished()
    /**
     * isFront is always false for audio-only failures.
     */
    fun onAudioVideoRecordingFailed(error: Throwable, id: String, isFront: Boolean)
    fun onAudioVideoRecordingReset()
    fun onAudioVideoRecordingDurationChanged(time: Long)
    fun onAudioVideoRecordingInterrupted()
}
