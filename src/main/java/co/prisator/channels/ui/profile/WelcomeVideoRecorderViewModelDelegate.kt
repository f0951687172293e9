/*
 * Callbacks the welcome video recorder uses to report recording and upload outcomes and to ask
 * whether its activity is finishing.
 */
package co.prisator.channels.ui.profile

import co.prisator.channels.util.uploads.RecordingResult

interface WelcomeVideoRecorderViewModelDelegate {
    fun onRecordingFinished(recordingResult: RecordingResult)

    fun onUploadComplete()

    fun onRecordingFailed(isFront: Boolean)

    fun isActivityFinishing(): Boolean
}
