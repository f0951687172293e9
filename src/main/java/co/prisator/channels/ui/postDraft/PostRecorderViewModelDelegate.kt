/*
 * Each event reaches the host only after the view model has updated its own flags;
 * isActivityFinishing answers the view model's ExportManagerDelegate property of the same name.
 */
package co.prisator.channels.ui.postDraft

import co.prisator.channels.util.uploads.RecordingResult

/*
 * Callbacks from PostRecorderViewModel to the screen that hosts it.
 */
interface PostRecorderViewModelDelegate {
    fun onRecordingFinished(recordingResult: RecordingResult)

    fun onRecordingFailed(
        error: Throwable,
        id: String,
        isFront: Boolean
    )

    fun onRecordingStarted(
        longPress: Boolean,
        id: String
    )

    fun onRecordingInterrupted()

    fun onExportFailed(error: Throwable)

    fun isActivityFinishing(): Boolean
}
