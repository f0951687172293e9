/*
 * Callbacks through which ExportManager reports an export's start, progress, result or failure.
 */
package co.prisator.channels.util.uploads

interface ExportManagerDelegate {
    fun onExportStarted()
    fun onExportProgress(progress: Double)
    fun onExportComplete(recordingResult: RecordingResult)
    fun onExportFailed(error: Throwable)
}
