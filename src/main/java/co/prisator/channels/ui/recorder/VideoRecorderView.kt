/*
 * Hosts the recording UI, which switches between video and audio-only modes and enforces a
 * recording time limit. configure() must run first: it stores the view model, builds an
 * AudioVideoRecorder over the texture view, then wires observers, the audio-only view, the record
 * button and click listeners. View-model values drive visibility, countdown text, button icons and
 * the recorder's mode, while clicks flow back as state updates or start/stop calls. The recorder
 * and view model are lateinit fields shared by every method; the reset, pulse and query methods
 * check isInitialized first, so they can run before configure without throwing.
 */
package co.prisator.channels.ui.recorder

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.R
import co.prisator.channels.databinding.VideoRecorderViewBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindInvisible
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.util.fadeIn
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.flip
import co.prisator.channels.util.pass

class VideoRecorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    private val TAG = VideoRecorderView::class.java.simpleName

    // allocate view binding
    private var _binding: VideoRecorderViewBinding = VideoRecorderViewBinding.inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this, true)

    // view elements
    private val _recorderButton by lazy { _binding.recorderViewButton }
    /**
     * Each view is read from the binding on first use; the binding inflates with attachToRoot
     * true, so these views are children of this layout.
     */
    private val _textureView by lazy { _binding.recorderRecorder }
    private val _recorderLayout by lazy { _binding.recorderViewRecorderLayout }
    private val _videoRecorderVisibilityGroup by lazy { _binding.recorderRecorderLayout }
    private val _audioOnlyMessageView by lazy { _binding.recorderAudioOnlyMessageView }
    private val _cameraFlipButton by lazy { _binding.recorderRecorderFlipBtn }
    private val _videoToggleButton by lazy { _binding.recorderViewVideoToggleBtn }
    private val _countdownText by lazy { _binding.recorderCountdownText }

    // external classes
    private lateinit var _audioVideoRecorder: AudioVideoRecorder
    /**
     * Assigned only in configure; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _viewModel: VideoRecorderViewModel

    /**
     * Order matters: the view model is stored before the recorder is built from it, and the
     * recorder exists before the observers that write to it are bound.
     */
    fun configure(
            lifecycleOwner: LifecycleOwner,
            maxDuration: Int,
            viewModel: VideoRecorderViewModel) {

        _viewModel = viewModel
        // Stored before configureRecordButton reads maxRecordDuration back from the view model.
        viewModel.updateMaxRecordDuration(maxDuration)

        // create audio/video recorder component
        _audioVideoRecorder = AudioVideoRecorder(
                lifecycleOwner = lifecycleOwner,
                _textureView = _textureView,
                _context = context,
                _delegate = _viewModel,
                _exportManager = _viewModel.exportManager,
        )

        // observe viewModel data
        configureObservables(lifecycleOwner)

        // configure audio-only view
        _audioOnlyMessageView.configure(lifecycleOwner, viewModel.audioOnlyMessageViewModel)

        // configure recorder button
        configureRecordButton(lifecycleOwner, _viewModel.maxRecordDuration)

        // configure button actions
        configureClickListeners()
    }

    fun configureClickListeners() {
        // camera flip btn
        _cameraFlipButton.setOnClickListener {
            _audioVideoRecorder.flipCamera()
        }

        // audio/video toggle btn
        _videoToggleButton.setOnClickListener {
            // Only VIDEO and AUDIO toggle into each other; any other value, including null, leaves
            // the state unchanged.
            when (_viewModel.recorderState.value) {
                RecorderState.VIDEO -> {
                    _viewModel.updateRecorderState(RecorderState.AUDIO)
                }
                RecorderState.AUDIO -> {
                    _viewModel.updateRecorderState(RecorderState.VIDEO)
                }
                else -> {}
            }
        }
    }

    fun configureObservables(lifecycleOwner: LifecycleOwner) {

        // AUDIO/VIDEO BUTTONS, CAMERA FLIP AND PREVIEW
        _viewModel.flipButtonVisible.bindVisible(lifecycleOwner, _cameraFlipButton)
        _viewModel.controlButtonsVisible.bindVisible(lifecycleOwner, _videoToggleButton)
        _viewModel.videoPreviewVisible.bindVisible(lifecycleOwner, _videoRecorderVisibilityGroup)
        _viewModel.audioPlaceholderVisible.bindVisible(lifecycleOwner, _audioOnlyMessageView)

        // RECORDING TIME TEXT
        _viewModel.shouldShowCountdown.bindInvisible(lifecycleOwner, _countdownText)
        // The countdown text's content comes from recordTimeLeftText, while its visibility is
        // bound separately from shouldShowCountdown.
        _viewModel.recordTimeLeftText.bind(lifecycleOwner, _countdownText)

        // recording state
        _viewModel.recorderState.bind(lifecycleOwner) {
            when (it) {
                RecorderState.AUDIO -> {
                    _audioVideoRecorder.recorderState = RecorderState.AUDIO
                    // The icon shows the mode a tap switches to, not the current one.
                    _videoToggleButton.setImageResource(R.drawable.ic_baseline_videocam_24)
                }
                RecorderState.VIDEO -> {
                    _audioVideoRecorder.recorderState = RecorderState.VIDEO
                    _videoToggleButton.setImageResource(R.drawable.ic_baseline_mic_24)
                    // The camera is resumed only when entering VIDEO, so audio mode does not start
                    // it.
                    _audioVideoRecorder.resumeCamera()
                }
                else -> pass
            }
        }

        // recording time left
        _viewModel.recordTimeLeft.bind(lifecycleOwner) {
            // Each emitted value at or below 5000, such as 4000 or 0, triggers haptic feedback,
            // not just the first one crossing the threshold.
            if(it <= (5L * 1000L)) {
                _viewModel.delegate.onStartHapticFeedback()
            }
            // At 0 the recording is stopped only if the recorder has not already completed, so a
            // user stop just before the limit does not cause a second stop or a time-limit
            // callback.
            if(it == 0L && !_audioVideoRecorder.isRecordingComplete) {
                _recorderButton.stopRecording()
                _viewModel.delegate.onRecordingTimeLimitReached()
            }
        }

        // record button enabled state
        _viewModel.recordButtonEnabled.bind(lifecycleOwner) {
            _recorderButton.updateRecordButtonEnable(it)
        }
    }

    fun configureRecordButton(lifecycleOwner: LifecycleOwner, maxDuration: Int) {
        // The button's view model shares the same recorderState observable, so the button follows
        // mode changes made by the toggle button.
        val buttonViewModel = RecorderButtonViewModel(
            _recorderState = _viewModel.recorderState,
            maxDuration = maxDuration,
            repositoryBundle = _viewModel.repositoryBundle
        )

        _recorderButton.configure(
                lifecycleOwner = lifecycleOwner,
                viewModel = buttonViewModel,
        )

        _recorderButton.setOnRecordButtonClickedListener(object : RecorderButtonView.OnRecordButtonClicked {
            override fun onStartClicked() {
                // The button is disabled at start; enabling it again is left to the
                // recordButtonEnabled observer.
                _recorderButton.updateRecordButtonEnable(false)
                _audioVideoRecorder.startRecording()
                toggleAudioOnlyPulse(true)
            }
            override fun onStopClicked() {
                toggleAudioOnlyPulse(false)
                // Passes true only in VIDEO mode; AUDIO or a null state both pass false.
                _audioVideoRecorder.completeRecording(_viewModel.recorderState.value == RecorderState.VIDEO)
            }
        })
    }

    /**
     * Starts or stops the pulsing of the audio-only view while the recorder is in audio state.
     */
    fun toggleAudioOnlyPulse(pulse: Boolean) {
        // Guard for calls made before configure.
        if(!::_viewModel.isInitialized) return
        if(_viewModel.recorderState.value == RecorderState.AUDIO) {
            if(pulse) {
                _audioOnlyMessageView.startPulsating()
            } else {
                _audioOnlyMessageView.stopPulsating()
            }
        }
    }

    fun animateFlipIn(taskSource : Boolean, frontView: View, startHandler : () -> Unit, endHandler : () -> Unit) {
        // The fade gets no-op handlers; the caller's handlers are attached only to the flip.
        _recorderButton.fadeIn(50L, 0L, startHandler = {}, endHandler = {})
        // The flip runs with duration 0, turning from frontView to the recorder layout; start()
        // returns Unit, which this method returns.
        return AnimatorSet().flip(
            flipToSecondView = taskSource,
            context = context,
            firstView = frontView,
            backView = _recorderLayout,
            duration = 0L,
            startHandler = startHandler,
            endHandler = endHandler,
        ).start()
    }

    /**
     * Mirror of animateFlipIn: the recorder layout is the first view and the button fades out
     * instead of in.
     */
    fun animateFlipOut(taskSource : Boolean, backView: View, startHandler : () -> Unit, endHandler : () -> Unit) {
        _recorderButton.fadeOut(50L, 0L, startHandler = {}, endHandler = {})
        return AnimatorSet().flip(
            flipToSecondView = taskSource,
            context = context,
            firstView = _recorderLayout,
            backView = backView,
            duration = 0L,
            startHandler = startHandler,
            endHandler = endHandler,
        ).start()
    }

    fun resetRecordButton() {
        // Checks the recorder rather than the button because the button is only configured inside
        // configure.
        if(::_audioVideoRecorder.isInitialized)
            _recorderButton.reset()
    }

    fun resetAudioOnlyPulse() {
        // Pulsing only runs in AUDIO mode, so stopping is skipped in any other state.
        if(::_viewModel.isInitialized && _viewModel.recorderState.value == RecorderState.AUDIO)
            _audioOnlyMessageView.stopPulsating()
    }

    /**
     * Reports false before configure instead of throwing.
     */
    fun isRecording() = if(::_audioVideoRecorder.isInitialized) _audioVideoRecorder.isRecording else false
}
