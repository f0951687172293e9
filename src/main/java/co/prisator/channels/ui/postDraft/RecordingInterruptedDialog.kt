/*
 * Shows a bottom sheet with discard, resume and send choices for an interrupted recording. Each
 * button dismisses the sheet and then reports the choice to the delegate.
 */
package co.prisator.channels.ui.postDraft

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import co.prisator.channels.databinding.DialogRecordingInterruptedBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class RecordingInterruptedDialog(
    context: Context,
    private val delegate: RecordingInterruptedDialogDelegate
) : BottomSheetDialog(context) {
    private val _viewBinding by lazy { DialogRecordingInterruptedBinding.inflate(LayoutInflater.from(context)) }
    private val _discardButton by lazy { _viewBinding.dialogRecordingInterruptedDiscard }
    private val _resumeButton by lazy { _viewBinding.dialogRecordingInterruptedResume }
    private val _sendButton by lazy { _viewBinding.dialogRecordingInterruptedSend }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(_viewBinding.root)
        // Back presses and outside taps leave the sheet open, so a choice is made through one of
        // the three buttons.
        setCancelable(false)

        _discardButton.setOnClickListener { dismiss(); delegate.onDiscardRecording() }
        _resumeButton.setOnClickListener { dismiss(); delegate.onResumeRecording() }
        _sendButton.setOnClickListener { dismiss(); delegate.onSendRecording() }

    }
}
