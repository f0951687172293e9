/*
 * Runs a capture screen for a channel post that records video or works with a photo, then passes
 * the recording result on to the draft screen. Channel, member and user extras from the launching
 * intent build a PostRecorderViewModel; its observable values drive the visibility, icons, text
 * and image of the views, while button clicks call into an AudioVideoRecorder. Results come back
 * through the delegate object given to the view model, which starts PostDraftActivity and closes
 * this screen, or shows error and interruption dialogs. Camera and microphone permissions gate
 * creating the recorder, and storage permission gates the gallery picker, so the view model must
 * exist before either.
 */
package co.prisator.channels.ui.postDraft

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import co.prisator.channels.R
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.databinding.ActivityPostRecorderBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBlurBackground
import co.prisator.channels.datalayer.bindResource
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.DialogError
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.recorder.AudioVideoRecorder
import co.prisator.channels.ui.recorder.AutoFitTextureView
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.getImagePickerIntent
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.UploadEvent
import co.prisator.channels.util.validateFromImagePicker

import com.facebook.drawee.view.SimpleDraweeView
import com.melvinia.beacon.model.BeaconScreens

import me.relex.photodraweeview.PhotoDraweeView

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates the WithPermissionCheck wrappers and the two-argument
 * onRequestPermissionsResult used below from the annotated methods of this class, which is why
 * those methods are not private.
 */
@RuntimePermissions
class PostRecorderActivity : AppCompatActivity(), RecordingInterruptedDialogDelegate {

    /**
     * Inflated on first access in onCreate; every lazy view field below reads from this one
     * binding, so they must not be touched before setContentView.
     */
    private val _viewBinding: ActivityPostRecorderBinding by lazy {
        ActivityPostRecorderBinding.inflate(layoutInflater)
    }
    private val _textureView: AutoFitTextureView by lazy { _viewBinding.recorderTextureView }
    private val _imageView: PhotoDraweeView by lazy { _viewBinding.recorderImageView }
    private val _imageViewBlurredBackground: SimpleDraweeView by lazy {
        _viewBinding.recorderImageViewBlurredBackground
    }
    private val _recordStop: Button by lazy { _viewBinding.recorderButtonStop }
    private val _recordStopVisibilityGroup: Group by lazy {
        _viewBinding.recorderButtonStopVisibilityGroup
    }
    private val _recordStart: Button by lazy { _viewBinding.recorderButtonStart }
    private val _recordComplete: Button by lazy { _viewBinding.recorderButtonComplete }
    private val _recordToggleButton: ImageButton by lazy { _viewBinding.recorderStateToggleBtn }
    private val _recordLengthView: ConstraintLayout by lazy { _viewBinding.recordLengthView.root }
    /**
     * A getter rather than lazy, so each access reads the view from the binding again.
     */
    private val _recordIndicator: ImageView
        get() = _viewBinding.recordLengthView.recordIndicator
    private val _recordLengthText: TextView
        get() = _viewBinding.recordLengthView.recorderLengthText
    private val _backButton: ImageButton by lazy { _viewBinding.recorderBackButton }
    private val _pausedOverlay: TextView by lazy { _viewBinding.recorderPausedOverlay }
    private val _processingOverlay: ConstraintLayout by lazy {
        _viewBinding.recorderProcessingOverlay.root
    }
    private val _processingProgress: ProgressBar
        get() = _viewBinding.recorderProcessingOverlay.videoTranscodeProgress
    private val _galleryButton: ImageButton by lazy { _viewBinding.recorderGalleryBtn }
    private val _photoRecordTip: TextView by lazy { _viewBinding.recorderPhotoToolTip }

    /**
     * Stays null until camera and audio permissions are granted, and for good if they are denied;
     * every use goes through a safe call so clicks and callbacks before then do nothing.
     */
    private var _audioVideoRecorder: AudioVideoRecorder? = null
    /**
     * Assigned in configureViewModel, which onCreate runs first; reading it earlier throws.
     */
    private lateinit var _viewModel: PostRecorderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_viewBinding.root)
        // Keeps the display on while this window is visible, so the screen timeout does not
        // interrupt a long recording.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Order matters: the recorder constructor and the bindings both read _viewModel, so it has
        // to be set before them.
        configureViewModel()
        configureAudioVideoRecorderWithPermissionCheck()
        configureObservables()
        setClickListeners()
    }

    /**
     * The three handlers below serve RecordingInterruptedDialog, which receives this activity in
     * onRecordingInterrupted, and each forwards the choice to the recorder.
     */
    override fun onResumeRecording() {
        _audioVideoRecorder?.resumeRecording()
    }

    override fun onDiscardRecording() {
        _audioVideoRecorder?.discardRecording()
    }

    override fun onSendRecording() {
        _audioVideoRecorder?.sendRecording()
    }

    private fun configureViewModel() {
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
        // The view model is built from the three intent extras read with the keys that getIntent
        // writes, so those keys must stay in step.
        _viewModel = viewModel {
            PostRecorderViewModel(
                channel,
                intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER"),
                intent.getNonNullParcelableExtra("CURRENT_USER"),
                PostDraftResourceProvider(applicationContext),
                object : PostRecorderViewModelDelegate {
                    override fun onRecordingStarted(longPress: Boolean, id: String) {
                        _viewModel.trackPostRecord(id)
                    }

                    // Logs completion, then opens the draft screen with the result and the
                    // channel, user and member held by the view model.
                    override fun onRecordingFinished(recordingResult: RecordingResult) {
                        _viewModel.trackPostRecordComplete(recordingResult.id)
                        PostDraftActivity.getIntent(
                            this@PostRecorderActivity,
                            recordingResult,
                            _viewModel.channel,
                            _viewModel.currentUserValue,
                            _viewModel.currentChannelMemberValue
                        ).run {
                            startActivity(this)
                        }
                        // The result has already been handed to the draft intent; finish() then
                        // removes this screen from the back stack, so leaving the draft does not
                        // return here.
                        _audioVideoRecorder?.discardRecording()
                        finish()
                    }

                    // When the error dialog reports true through its callback, the Beacon contact
                    // form opens with channel, member and user, tagged as a post record error.
                    override fun onExportFailed(error: Throwable) {
                        DialogError(
                            this@PostRecorderActivity,
                            DialogError.ErrorType.RECORD,
                            {
                                if (it) {
                                    BeaconManager.navigate(
                                        this@PostRecorderActivity,
                                        _viewModel.channel,
                                        _viewModel.currentChannelMemberValue,
                                        _viewModel.currentUserValue,
                                        this@PostRecorderActivity,
                                        BeaconScreens.CONTACT_FORM_SCREEN,
                                        ProblemReportSource.DIALOG_POST_RECORD_ERROR
                                    )
                                }
                            }
                        )
                    }

                    override fun onRecordingFailed(
                        error: Throwable,
                        id: String,
                        isFront: Boolean
                    ) {
                        // localizedMessage can be null, and it goes to the analytics call as it
                        // is, with the POST context and the recording id.
                        val errorDescription = error.localizedMessage
                        VideoAnalytics.recordingError(
                            errorDescription, _viewModel.channel,
                            VideoAnalytics.VideoContext.POST, id
                        )
                        DialogError(
                            this@PostRecorderActivity,
                            DialogError.ErrorType.RECORD,
                            {
                                if (it) {
                                    BeaconManager.navigate(
                                        this@PostRecorderActivity,
                                        _viewModel.channel,
                                        _viewModel.currentChannelMemberValue,
                                        _viewModel.currentUserValue,
                                        this@PostRecorderActivity,
                                        BeaconScreens.CONTACT_FORM_SCREEN,
                                        ProblemReportSource.DIALOG_POST_RECORD_ERROR
                                    )
                                }
                            }
                        )
                    }

                    override fun onRecordingInterrupted() {
                        RecordingInterruptedDialog(
                            this@PostRecorderActivity, this@PostRecorderActivity
                        ).show()
                    }

                    // Lets the view model check whether this activity is already closing.
                    override fun isActivityFinishing(): Boolean {
                        return this@PostRecorderActivity.isFinishing
                    }
                }
            )
        }.value
    }

    /**
     * Reached only through configureAudioVideoRecorderWithPermissionCheck, once both CAMERA and
     * RECORD_AUDIO are granted; a denial goes to onCameraDenied instead.
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    fun configureAudioVideoRecorder() {
        _audioVideoRecorder = AudioVideoRecorder(
            this, _textureView, this, _viewModel, _viewModel.exportManager
        )
    }

    /**
     * Each call hands one view model value, this activity and a target to a binding helper;
     * isPhoto alone feeds five of them (image view, blurred background, start icon, toggle icon
     * and recorder state).
     */
    private fun configureObservables() {
        _viewModel.run {
            toggleButtonVisible.bindVisible(this@PostRecorderActivity, _recordToggleButton)
            completeButtonVisible.bindVisible(this@PostRecorderActivity, _recordComplete)
            // The stop button's visibility comes from its Group, not from the button itself.
            stopButtonVisible.bindVisible(this@PostRecorderActivity, _recordStopVisibilityGroup)
            startButtonVisible.bindVisible(this@PostRecorderActivity, _recordStart)
            recordLengthVisible.bindVisible(this@PostRecorderActivity, _recordLengthView)
            backButtonVisible.bindVisible(this@PostRecorderActivity, _backButton)
            pausedIndicatorVisible.bindVisible(
                this@PostRecorderActivity,
                _pausedOverlay
            )
            showProcessingProgress.bindVisible(
                this@PostRecorderActivity,
                _processingOverlay
            )
            isPhoto.bindVisible(this@PostRecorderActivity, _imageView)
            galleryButtonVisible.bindVisible(
                this@PostRecorderActivity,
                _galleryButton
            )
            isPhoto.bindVisible(
                this@PostRecorderActivity,
                _imageViewBlurredBackground
            )
            showVideoRecorder.bindVisible(
                this@PostRecorderActivity,
                _textureView
            )
            photoRecordTipVisible.bindVisible(
                this@PostRecorderActivity,
                _photoRecordTip
            )

            recordLengthString.bind(this@PostRecorderActivity, _recordLengthText)
            isPhoto.bind(
                this@PostRecorderActivity,
                _recordStart,
                R.drawable.ic_record_photo,
                R.drawable.ic_record_video
            )
            isPhoto.bindResource(
                this@PostRecorderActivity,
                _recordToggleButton,
                R.drawable.ic_picture,
                R.drawable.ic_switch_camera
            )
            pausedIndicatorVisible.bindResource(
                this@PostRecorderActivity,
                _recordIndicator,
                R.drawable.timer_paused_indicator,
                R.drawable.recording_indicator
            )
            imageUrlString.bind(this@PostRecorderActivity, _imageView)
            // The same image URL also feeds the blurred background behind the photo.
            imageUrlString.bindBlurBackground(this@PostRecorderActivity, _imageViewBlurredBackground, 80)
            processProgress.bind(this@PostRecorderActivity, _processingProgress)
            // Only a switch to photo mode touches the recorder here; going back to video is
            // handled by the toggle button's click, which resumes the recorder. If the recorder
            // does not exist yet, the safe call skips it.
            isPhoto.bind(this@PostRecorderActivity) {
                if (it) {
                    _audioVideoRecorder?.recorderState = RecorderState.PHOTO
                }
            }
        }
    }

    private fun setClickListeners() {
        _backButton.setOnClickListener {
            onBackPressed()
        }
        _galleryButton.setOnClickListener {
            getMediaPickerWithPermissionCheck()
        }
        _recordToggleButton.setOnClickListener {
            // A null value counts as video mode.
            val isPhoto = _viewModel.isPhoto.value == true
            // In photo mode the toggle resets the image URL and resumes the recorder; in video
            // mode it switches cameras.
            if (isPhoto) {
                _viewModel.updateImageUrl("")
                _audioVideoRecorder?.resume()
            } else {
                _audioVideoRecorder?.flipCamera()
            }
        }
        _recordStart.setOnClickListener {
            _audioVideoRecorder?.startRecording()
        }
        _recordStop.setOnClickListener {
            _audioVideoRecorder?.completeRecording(false)
        }
    }

    /**
     * Request code 0 here is the same value onActivityResult checks for.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun getMediaPicker() {
        startActivityForResult(getImagePickerIntent(), 0)
    }

    /**
     * Without camera and microphone the screen cannot record, so closing the dialog also finishes
     * the activity.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    fun onCameraDenied() {
        showPermissionDeniedDialog(
            R.string.permigegalleryDeniedCamera_title,
            R.string.permigegalleryDeniedCamera_description) {
            finish()
        }
    }

    /**
     * Unlike a camera denial, the callback is empty and the activity stays open; only the gallery
     * is unavailable.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        showPermissionDeniedDialog(
            R.string.permigegalleryDeniedGallery_title,
            R.string.permigegalleryDeniedGallery_description) {
        }
    }

    /**
     * Forwards the grant result to the generated dispatcher, which runs
     * configureAudioVideoRecorder or getMediaPicker, or their denial handlers; without this call
     * nothing happens after the system prompt.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the picker started with request code 0 is handled; a
        // cancelled pick or a null Uri leaves the current image as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            data?.data?.let {
                // The picked Uri is checked against the channel for the POST_VIDEO_THUMBNAIL
                // upload event; if that fails, the image is reset and an alert explains that the
                // photo is unsupported, with OK just dismissing it.
                if (it.validateFromImagePicker(
                        this, _viewModel.channel, UploadEvent.POST_VIDEO_THUMBNAIL)) {
                    _viewModel.updateImageUrl(it.toString())
                } else {
                    _viewModel.updateImageUrl("")
                    AlertDialog.Builder(this)
                        .setTitle(R.string.error_generic_unspecified_title)
                        .setMessage(R.string.selectPhoto_message_unsupportedPhoto)
                        .setPositiveButton(R.string.ok) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    companion object {
        /**
         * Builds the launch intent carrying the three extras that configureViewModel reads.
         * FLAG_ACTIVITY_SINGLE_TOP means that if this activity is already at the top of the task,
         * Android reuses that instance instead of creating another.
         */
        fun getIntent(
            context: Context,
            channel: Channel,
            currentChannelMember: ChannelMember,
            currentUser: User
        ): Intent {
            val intent = Intent(context, PostRecorderActivity::class.java)
            intent.putNonNullParcelableExtra("CHANNEL", channel)
            intent.putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
            intent.putNonNullParcelableExtra("CURRENT_USER", currentUser)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
