/*
 * Callback contract through which video recording code reports haptic cues, pause and resume,
 * finishing, export progress or failure, time-limit hits and recording start or failure, and asks
 * whether the activity is finishing.
 */
package co.prisator.channels.ui.recorder

import co.prisator.channels.util.uploads.RecordingResult

interface VideoRecorderViewModelDelegate {
  fun onStartHapticFeedback()
  fun onRecordingPaused()
  fun onRecordingUnpaused()
  fun onRecordingFinished()
  fun onExportStarted()
  fun onExportFinished(recordingResult: RecordingResult)
  fun onExportFailed(error: Throwable)
  fun onRecordingTimeLimitReached()
  fun onVideoRecordingStarted(recorderState: RecorderState)
  fun onVideoRecordingFailed(error: Throwable, isFront: Boolean)
  fun isActivityFinishing(): Boolean
}
