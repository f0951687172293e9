/*
 * Callbacks through which a camera recorder reports camera state, recording progress and errors to
 * its host.
 */
package co.prisator.channels.ui.recorder

interface CameraRecorderDelegate {
    fun onCameraOpened()
    fun onCameraDisconnected()
    fun isActivityFinishing() : Boolean
    fun onRecordingStarted()
    fun onRecordingStopped(filePath: String?)
    fun onRecordingError(e: Throwable)
}
