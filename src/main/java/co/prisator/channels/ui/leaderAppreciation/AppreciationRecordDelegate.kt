/*
 * Callback through which a recording screen hands back a finished RecordingResult.
 */
package co.prisator.channels.ui.leaderAppreciation

import co.prisator.channels.util.uploads.RecordingResult

interface AppreciationRecordDelegate {
    fun onRecordingResult(recordingResult: RecordingResult)
}
