/*
 * Callbacks for the three choices on an interrupted recording.
 */
package co.prisator.channels.ui.postDraft

interface RecordingInterruptedDialogDelegate {
    fun onResumeRecording()
    fun onDiscardRecording()
    fun onSendRecording()
}
