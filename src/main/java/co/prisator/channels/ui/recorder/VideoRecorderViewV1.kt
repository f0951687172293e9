/*
 * Hosts the recorder screen for video, voice and photo messages: the binding is inflated in init,
 * and configure must then run once to supply the view model, delegate and lifecycle owner and to
 * build the AudioVideoRecorder. After that, state flows one way from VideoRecorderViewModel
 * observables into the child views through the bind helpers. User taps flow back through
 * updateRecorderState and updateImageUri. While a recording runs, the three mode buttons lose
 * their click listeners, and they get them back when it stops.
 */
package co.prisator.channels.ui.recorder

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.databinding.VideoRecorderPhotov1ViewBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindInvisible
import co.prisator.channels.datalayer.bindSelected
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.AudioOnlyMessageView
import co.prisator.channels.ui.customViews.PhotoOnlyMessageView

class VideoRecorderViewV1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Assigned in init, before any lazy view property below first reads it.
     */
    private lateinit var _binding: VideoRecorderPhotov1ViewBinding
    private lateinit var _lifecycleOwner: LifecycleOwner
    private lateinit var _viewModel: VideoRecorderViewModel
    private lateinit var _delegate: VideoRecorderViewV1Delegate
    private val _recorderButton: RecorderButtonView by lazy { _binding.recorderViewButton }
    private val _textureView: AutoFitTextureView by lazy { _binding.recorderRecorder }
    private val _recorderLayout: View by lazy { _binding.recorderViewRecorderLayout }

    /**
     * Created only in configure; isRecording and resetRecordButton check isInitialized so they can
     * be called earlier.
     */
    private lateinit var _audioVideoRecorder: AudioVideoRecorder

    private val _stateButtons: View by lazy { _binding.recorderStateControlsGroup }
    private val _cameraFlipButton: ImageButton by lazy { _binding.recorderViewCameraFlip }
    private val _deleteButton: ImageButton by lazy { _binding.recorderViewDelete }
    private val _countdownText: TextView by lazy { _binding.recorderCountdownText }
    private val _videoRecorderVisibilityGroup: FrameLayout by lazy { _binding.recorderRecorderLayout }
    private val _recorderPhotoOnlyView: PhotoOnlyMessageView by lazy { _binding.recorderPhotoOnlyView }
    private val _photoRecordToolTipGroup: Group by lazy { _binding.recorderPhotoPromptGroup }
    private val _photoRecordToolTipText: TextView by lazy { _binding.recordPhotoTipMsg }
    internal val TAG = "VideoRecorderViewV1"
    private val _voiceButton: Button by lazy { _binding.voiceButton }
    private val _videoButton: Button by lazy { _binding.videoButton }
    private val _audioOnlyMessageView: AudioOnlyMessageView by lazy { _binding.recorderAudioOnlyMessageView }
    private val _photoButton: Button by lazy { _binding.photoButton }

    /**
     * The mode is switched and the current image URL is handed to the export manager before
     * deciding whether the picker is needed.
     */
    private val _photoButtonClickListener = View.OnClickListener {
        _viewModel.updateRecorderState(RecorderState.PHOTO)
        _viewModel.setExportManagerImageUri(_viewModel.imageUrlString.value)
        //only show the photo picker if photo url doesn't exist.
        if (_viewModel.imageUrlString.value.isNullOrEmpty()) {
            _delegate.showPhotoPicker()
        }
    }

    private val _voiceButtonClickListener = View.OnClickListener {
        _viewModel.updateRecorderState(RecorderState.AUDIO)
    }

    private val _videoButtonCLickListener = View.OnClickListener {
        _viewModel.updateRecorderState(RecorderState.VIDEO)
    }

    init {
        // Inflating with attachToRoot true adds the layout as a child of this ConstraintLayout.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        _binding = VideoRecorderPhotov1ViewBinding.inflate(inflater, this, true)
    }

    /**
     * Fields are assigned first because every later step reads them, and the max duration is
     * stored before configureRecordButton reads maxRecordDuration back from the view model.
     */
    fun configure(lifecycleOwner: LifecycleOwner, delegate: VideoRecorderViewV1Delegate, maxDuration: Int, viewModel: VideoRecorderViewModel) {
        _viewModel = viewModel
        _delegate = delegate
        _lifecycleOwner = lifecycleOwner

        _viewModel.updateMaxRecordDuration(maxDuration)

        // Built before configureObservables because the isVideo and recorderState observers call
        // into it.
        _audioVideoRecorder = AudioVideoRecorder(
            lifecycleOwner,
            _textureView,
            context,
            _viewModel,
            _viewModel.exportManager
        )

        configureObservables()

        _audioOnlyMessageView.configure(lifecycleOwner, _viewModel.audioOnlyMessageViewModel)
        _recorderPhotoOnlyView.configure(lifecycleOwner, _viewModel.photoOnlyMessageViewModel)
        configureRecordButton(_viewModel.maxRecordDuration)
        configureClickListeners()
    }

    /**
     * Each binding is scoped to _lifecycleOwner, so the views follow the view model only while
     * that owner's lifecycle allows.
     */
    fun configureObservables() {
        with(_viewModel) {

            flipButtonVisible.bindVisible(_lifecycleOwner, _cameraFlipButton)
            videoPreviewVisible.bindVisible(_lifecycleOwner, _videoRecorderVisibilityGroup)
            audioPlaceholderVisible.bindVisible(_lifecycleOwner, _audioOnlyMessageView)
            controlButtonsVisible.bindVisible(_lifecycleOwner, _stateButtons)
            imageSelected.bindVisible(_lifecycleOwner, _recorderPhotoOnlyView)
            shouldShowCountdown.bindInvisible(_lifecycleOwner, _countdownText)
            photoToolTipShouldShow.bindVisible(_lifecycleOwner, _photoRecordToolTipGroup)
            deleteShouldShow.bindVisible(_lifecycleOwner, _deleteButton)

            // Each mode button's selected state follows its own flag; imageSelected also drives
            // the photo-only view's visibility above.
            videoSelected.bindSelected(_lifecycleOwner, _videoButton)
            imageSelected.bindSelected(_lifecycleOwner, _photoButton)
            voiceSelected.bindSelected(_lifecycleOwner, _voiceButton)

            recordTimeLeftText.bind(_lifecycleOwner, _countdownText)

            // Only a true value acts here; a false value leaves the camera as it is.
            isVideo.bind(_lifecycleOwner) { isVideo ->
                if (isVideo) {
                    _audioVideoRecorder.resumeCamera()
                }
            }

            recorderState.bind(_lifecycleOwner) { recorderState ->
                _audioVideoRecorder.recorderState = recorderState
            }

            // Any value at or below 5000 triggers haptics, so emissions of 5000, 4000 and 3000
            // each call onStartHapticFeedback once.
            recordTimeLeft.bind(_lifecycleOwner) { timeLeft ->
                //when time is hitting 5 secs remaining start haptics
                if (timeLeft <= 5000L) {
                    _viewModel.delegate.onStartHapticFeedback()
                }

                //if time left is 0 and video not complete, trigger completion and pass the rest of the view the good news.
                if (timeLeft == 0L && !_audioVideoRecorder.isRecordingComplete) {
                    _recorderButton.stopRecording()
                    _viewModel.delegate.onRecordingTimeLimitReached()
                }
            }

            recordButtonEnabled.bind(_lifecycleOwner) { isRecordButtonEnabled ->
                _recorderButton.updateRecordButtonEnable(isRecordButtonEnabled)
            }

            // Recording true removes the mode listeners and false restores them, matching what
            // onStartClicked and onStopClicked do directly.
            isRecording.bind(_lifecycleOwner) { isRecording ->
                updateRecorderStateClickListeners(!isRecording)
            }

            shouldResetPhotoUri.bind(_lifecycleOwner) { shouldResetUri ->
                if (shouldResetUri) {
                    setImageUri(null)
                }
            }
        }
    }

    fun configureClickListeners() {
        // Each tap calls flipCamera on the recorder built in configure.
        _cameraFlipButton.setOnClickListener { _audioVideoRecorder.flipCamera() }
        updateRecorderStateClickListeners(true)
        // Opens the picker and clears the stored image, so the photo-only view and delete button
        // follow the view model's new state.
        _deleteButton.setOnClickListener {
            _delegate.showPhotoPicker()
            _viewModel.updateImageUri(null)
        }
        // A tap only stores the preference flag; nothing in this class hides the tooltip group
        // directly.
        _photoRecordToolTipText.setOnClickListener {
            Preferences.instance.setBoolean("PHOTO_COMMENT_TOOL_TIP_SHOWN", true)
        }
    }

    fun configureRecordButton(maxDuration: Int) {
        //RecorderButtonView
        val viewModel = RecorderButtonViewModel(_viewModel.recorderState, maxDuration, _viewModel.repositoryBundle)
        _recorderButton.configure(_lifecycleOwner, viewModel)
        _recorderButton.setOnRecordButtonClickedListener(object : RecorderButtonView.OnRecordButtonClicked {
            // Mode listeners are removed and the button disabled before recording starts; within
            // this class only the recordButtonEnabled observer calls updateRecordButtonEnable
            // again.
            override fun onStartClicked() {
                updateRecorderStateClickListeners(false)
                _recorderButton.updateRecordButtonEnable(false)
                _audioVideoRecorder.startRecording()
                toggleAudioOnlyPulse(true)
            }

            override fun onStopClicked() {
                updateRecorderStateClickListeners(true)
                toggleAudioOnlyPulse(false)
                // Passes true only when the current state is VIDEO; AUDIO, PHOTO or a null value
                // all pass false.
                _audioVideoRecorder.completeRecording(_viewModel.recorderState.value == RecorderState.VIDEO)
            }
        })
    }

    /**
     * Returns false until configure has created the recorder.
     */
    fun isRecording() = if (this::_audioVideoRecorder.isInitialized) _audioVideoRecorder.isRecording else false

    /**
     * Only AUDIO mode pulses; before configure, or in other modes, this does nothing.
     */
    fun toggleAudioOnlyPulse(shouldPulse: Boolean) {
        if (this::_viewModel.isInitialized) {
            if (_viewModel.recorderState.value == RecorderState.AUDIO) {
                if (shouldPulse) {
                    _audioOnlyMessageView.startPulsating()
                } else {
                    _audioOnlyMessageView.stopPulsating()
                }
            }
        }
    }

    /**
     * Same guards as toggleAudioOnlyPulse, but only ever stops the pulse.
     */
    fun resetAudioOnlyPulse() {
        if (this::_viewModel.isInitialized) {
            if (_viewModel.recorderState.value == RecorderState.AUDIO) {
                _audioOnlyMessageView.stopPulsating()
            }
        }
    }

    /**
     * A false value removes the listeners so mode taps are ignored, and true puts back the same
     * three listener instances.
     */
    fun updateRecorderStateClickListeners(shouldSet: Boolean) {
        if (shouldSet) {
            _photoButton.setOnClickListener(_photoButtonClickListener)
            _voiceButton.setOnClickListener(_voiceButtonClickListener)
            _videoButton.setOnClickListener(_videoButtonCLickListener)
        } else {
            _photoButton.setOnClickListener(null)
            _videoButton.setOnClickListener(null)
            _voiceButton.setOnClickListener(null)
        }
    }

    /**
     * The check on _audioVideoRecorder ties this to configure having run, since _recorderButton is
     * configured there too.
     */
    fun resetRecordButton() {
        if (this::_audioVideoRecorder.isInitialized) {
            _recorderButton.reset()
        }
    }

    /**
     * Reads _viewModel without an isInitialized check, so calling it before configure throws
     * UninitializedPropertyAccessException.
     */
    fun resetRecorderState() {
        _viewModel.updateRecorderState(RecorderState.VIDEO)
        _viewModel.updateImageUri(null)
    }

    /**
     * A null uri clears the image; this is what the shouldResetPhotoUri observer calls.
     */
    fun setImageUri(uri: Uri?) {
        _viewModel.updateImageUri(uri)
    }
}
