/*
 * Hosts two alternative recorder views and shows exactly one of them: configure shows the original
 * view, and configureV1 shows the V1 view with a delegate. isRecording, resetAudioOnlyPulse and
 * resetRecordButton pick their target from the photoCommentV2 feature flag, not from which
 * configure ran. They reach the visible, configured view only when configureV1 is paired with the
 * flag on and configure with it off. resetRecorderState and setImage always go to the V1 view. A
 * pending-uploads label and a disabled scrim are exposed for the host to drive.
 */
package co.prisator.channels.ui.recorder

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.VideoRecorderBottomSheetBinding
import co.prisator.channels.datalayer.FeatureManager

class VideoRecorderBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val TAG = "VideoRecorderBottomSheet"

    lateinit var _binding: VideoRecorderBottomSheetBinding

    val pendingUploadsCountText: TextView by lazy {
        _binding.pendingUploads
    }
    val disabledScrim: View by lazy {
        _binding.recorderDisabledScrim
    }

    private val videoRecorderView: VideoRecorderView by lazy {
        _binding.recorderView
    }

    private val videoRecorderViewV1: VideoRecorderViewV1 by lazy {
        _binding.recorderViewV1
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating in init makes _binding ready before any lazy child property is read.
        _binding = VideoRecorderBottomSheetBinding.inflate(inflater, this, true)
    }

    fun configure(
        lifecycleOwner: LifecycleOwner,
        maxDuration: Int,
        viewModel: VideoRecorderViewModel
    ) {
        // The other view is hidden first so that only one recorder is visible at a time.
        videoRecorderViewV1.visibility = View.GONE
        videoRecorderView.visibility = View.VISIBLE
        videoRecorderView.configure(lifecycleOwner, maxDuration, viewModel)
    }

    fun configureV1(
        lifecycleOwner: LifecycleOwner,
        maxDuration: Int,
        viewModel: VideoRecorderViewModel,
        delegate: VideoRecorderViewV1Delegate
    ) {
        videoRecorderViewV1.visibility = View.VISIBLE
        videoRecorderView.visibility = View.GONE
        videoRecorderViewV1.configure(lifecycleOwner, delegate, maxDuration, viewModel)
    }

    fun resetRecorderState() {
        // This always goes to the V1 view, whichever flag value or configure call is in effect.
        videoRecorderViewV1.resetRecorderState()
    }

    fun isRecording(): Boolean =
        if (FeatureManager.photoCommentV2.enabled) videoRecorderViewV1.isRecording() else videoRecorderView.isRecording()

    fun resetAudioOnlyPulse() {
        if (FeatureManager.photoCommentV2.enabled) {
            videoRecorderViewV1.resetAudioOnlyPulse()
        } else {
            videoRecorderView.resetAudioOnlyPulse()
        }
    }

    fun setDisabledScrimClickListener(clickListener: OnClickListener) {
        // The scrim's visibility is not set here; this only wires its clicks to the caller.
        disabledScrim.setOnClickListener(clickListener)
    }

    fun setImage(uri: Uri?) {
        // The image always goes to the V1 view; a null uri is passed through unchanged.
        videoRecorderViewV1.setImageUri(uri)
    }

    fun resetRecordButton() {
        if (FeatureManager.photoCommentV2.enabled) {
            videoRecorderViewV1.resetRecordButton()
        } else {
            videoRecorderView.resetRecordButton()
        }
    }
}
