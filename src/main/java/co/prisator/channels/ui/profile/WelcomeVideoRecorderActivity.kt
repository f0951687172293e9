/*
 * Records a welcome video with the camera and microphone, plays the take back, and lets the user
 * save it or record again. onCreate reads the channel, member and user from the intent and builds
 * the view model through a factory. It then asks for camera and microphone permission before
 * making the recorder, binds the view model's observables to the views, and wires the buttons. The
 * recorder reports to the view model, and the view model calls back into the screen through a
 * delegate object made in onCreate. The view model holds the screen state, and the views only
 * reflect it.
 */
package co.prisator.channels.ui.profile

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityWelcomeVideoRecorderBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindResource
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.DialogError
import co.prisator.channels.ui.home.ProblemReportSource
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.player.ExoPlayerAnalytics
import co.prisator.channels.ui.player.VideoType
import co.prisator.channels.ui.recorder.AudioVideoRecorder
import co.prisator.channels.util.BeaconManager
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.uploads.RecordingResult
import com.melvinia.beacon.model.BeaconScreens
import java.io.File
import co.prisator.channels.util.MediaUriResolver
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * Lets PermissionsDispatcher generate configureAudioVideoRecorderWithPermissionCheck and the
 * two-argument onRequestPermissionsResult used below, from the annotated methods of this class.
 */
@RuntimePermissions
class WelcomeVideoRecorderActivity : AppCompatActivity() {
    private val TAG = WelcomeVideoRecorderActivity::class.java.simpleName
    /**
     * setContentView in onCreate is the first access, so every lazy view below comes from this one
     * inflated layout.
     */
    private val _viewBinding by lazy {
        ActivityWelcomeVideoRecorderBinding.inflate(layoutInflater)
    }
    /**
     * Stays null until both permissions are granted, so the button handlers use ?. and do nothing
     * before a grant or after a denial.
     */
    private var _audioVideoRecorder: AudioVideoRecorder? = null
    private val _textureView by lazy { _viewBinding.textureView }
    private val _playerView by lazy { _viewBinding.playerView }
    private val _recordStop by lazy { _viewBinding.recorderButtonStop }
    private val _recordStart by lazy { _viewBinding.recorderButtonStart }
    private val _recordComplete by lazy { _viewBinding.recorderButtonComplete }
    private val _recorderVisibilityGroup by lazy { _viewBinding.recordVisibilityGroup }
    private val _recordStopVisibilityGroup by lazy { _viewBinding.recorderButtonStopVisibilityGroup }
    private val _cameraFlipButton by lazy { _viewBinding.recorderFlipBtn }
    private val _recordLengthLayout by lazy { _viewBinding.recordLengthLayout }
    private val _recordLengthText by lazy { _viewBinding.recorderLengthText }
    private val _recordIndicator by lazy { _viewBinding.recordIndicator }
    private val _backButton by lazy { _viewBinding.backButton }
    private val _tipView by lazy { _viewBinding.tipLayout }
    private val _welcomeRepliesTipView by lazy { _viewBinding.tip3 }
    private val _saveButton by lazy { _viewBinding.saveButton }
    private val _redoButton by lazy { _viewBinding.redoButton }

    /**
     * Assigned in onCreate before observables and listeners are set up, and configurePlayer reads
     * it, so neither may run earlier.
     */
    private lateinit var _viewModel: WelcomeVideoRecorderViewModel

    /**
     * Called both by the videoUrl observer and by onRecordingFinished. It gets a player view model
     * for the URI from the view model, tags analytics as a welcome video for this channel and
     * member, and makes the view model the player's delegate.
     */
    private fun configurePlayer(videoUri: String) {
        val exoPlayerViewModel = _viewModel.getVideoPlayerViewModel(videoUri)
        val exoPlayerAnalytics = ExoPlayerAnalytics(
            _viewModel.channel,
            VideoType.WELCOME_VIDEO,
            applicationContext,
            _viewModel.currentChannelMemberValue
        )
        _playerView.configure(this, exoPlayerViewModel, exoPlayerAnalytics)
        _playerView.delegate = _viewModel
    }

    /**
     * Runs only once RECORD_AUDIO and CAMERA are both granted. The texture view is the preview
     * surface, this activity is the lifecycle owner, and finished recordings go out through the
     * view model's export manager.
     */
    @NeedsPermission(permission.RECORD_AUDIO, permission.CAMERA)
    fun configureAudioVideoRecorder() {
        _audioVideoRecorder = AudioVideoRecorder(
            _context = this,
            _textureView = _textureView,
            lifecycleOwner = this,
            _delegate = _viewModel,
            _exportManager = _viewModel.exportManager
        )
    }

    /**
     * Without both permissions nothing can be recorded, so the denial dialog finishes the activity
     * when its action fires.
     */
    @OnPermissionDenied(permission.RECORD_AUDIO, permission.CAMERA)
    fun onCameraDenied() {
        showPermissionDeniedDialog(
            R.string.recorder_permission_denied_title,
            R.string.recorder_permission_denied_desc
        ) { finish() }
    }

    /**
     * Each bind ties a view model value to a view for this activity's lifecycle, so show and hide
     * decisions live in the view model and not here.
     */
    @SuppressLint("CheckResult", "CheckResult", "CheckResult")
    private fun configureObservables() {
        _viewModel.apply {
            flipButtonVisible.bindVisible(this@WelcomeVideoRecorderActivity, _cameraFlipButton)
            completeButtonVisible.bindVisible(this@WelcomeVideoRecorderActivity, _recordComplete)
            stopButtonVisible.bindVisible(
                this@WelcomeVideoRecorderActivity,
                _recordStopVisibilityGroup
            )
            startButtonVisible.bindVisible(this@WelcomeVideoRecorderActivity, _recordStart)
            recordLengthVisible.bindVisible(this@WelcomeVideoRecorderActivity, _recordLengthLayout)
            backButtonVisible.bindVisible(this@WelcomeVideoRecorderActivity, _backButton)
            tipsVisible.bindVisible(this@WelcomeVideoRecorderActivity, _tipView)
            welcomeReplyTipVisible.bindVisible(this@WelcomeVideoRecorderActivity, _welcomeRepliesTipView)
            saveButtonVisible.bindVisible(this@WelcomeVideoRecorderActivity, _saveButton)
            redoButtonVisible.bindVisible(this@WelcomeVideoRecorderActivity, _redoButton)
            playerVisible.bindVisible(this@WelcomeVideoRecorderActivity, _playerView)
            recorderVisible.bindVisible(this@WelcomeVideoRecorderActivity, _recorderVisibilityGroup)
            recordLengthString.bind(this@WelcomeVideoRecorderActivity, _recordLengthText)
            // Swaps the record indicator between the two drawables, following the paused flag.
            pausedIndicatorVisible.bindResource(
                this@WelcomeVideoRecorderActivity,
                _recordIndicator,
                R.drawable.m_3_blue,
                R.drawable.m_3
            )
            // A null or empty URL means there is no take yet, so the player is only configured
            // once a real URL arrives.
            videoUrl.bind(this@WelcomeVideoRecorderActivity) { videoUrl ->
                if (!videoUrl.isNullOrEmpty()) {
                    configurePlayer(videoUrl)
                }
            }
        }
    }

    /**
     * Pauses playback first, so the old take is not still playing while the view model resets for
     * a new recording.
     */
    private fun handleRedoClick() {
        _playerView.pause()
        _viewModel.handleRedoClick()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_viewBinding.root)
        // Keeps the display awake during recording and playback, which may run longer than the
        // screen timeout.
        window?.addFlags(FLAG_KEEP_SCREEN_ON)
        val channel = intent.getNonNullParcelableExtra<Channel>("CHANNEL")
        // Made anew for each activity, so a view model kept across a configuration change calls
        // back into the screen that is showing.
        val delegate = object : WelcomeVideoRecorderViewModelDelegate {
            override fun onUploadComplete() {
                finish()
            }

            // Shows the record error dialog. If its callback gets true, it opens the contact form
            // screen and tags the report as coming from this error dialog, along with the channel,
            // member and user.
            override fun onRecordingFailed(isFront: Boolean) {
                DialogError(this@WelcomeVideoRecorderActivity, DialogError.ErrorType.RECORD) {
                    if (it) {
                        BeaconManager.navigate(
                            this@WelcomeVideoRecorderActivity,
                            _viewModel.channel,
                            _viewModel.currentChannelMemberValue,
                            _viewModel.currentUserValue,
                            this@WelcomeVideoRecorderActivity,
                            BeaconScreens.CONTACT_FORM_SCREEN,
                            ProblemReportSource.DIALOG_WELCOME_RECORD_ERROR
                        )
                    }
                }
            }

            // Turns the recorded file path into a file URI and resolves it with the content
            // resolver. The result is stored in the view model even when null, but the player is
            // only set up for a non-null URL.
            override fun onRecordingFinished(recordingResult: RecordingResult) {
                val outputUri = Uri.fromFile(File(recordingResult.filePath))
                val creatorVideoUrl = outputUri?.let { uri ->
                    MediaUriResolver.resolve(contentResolver, uri)
                }
                _viewModel.setVideoUrl(creatorVideoUrl)
                if (creatorVideoUrl != null) {
                    configurePlayer(creatorVideoUrl)
                }
            }

            // Lets the view model ask whether the screen is closing, for example before it acts on
            // a late callback.
            override fun isActivityFinishing(): Boolean {
                return isFinishing
            }
        }
        // The provider calls create only when no view model is stored for this activity yet, so
        // the extras and delegate passed here reach only the first instance.
        _viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val currentChannelMember = intent.getNonNullParcelableExtra<ChannelMember>(
                    "CURRENT_CHANNEL_MEMBER"
                )
                val currentUser = intent.getNonNullParcelableExtra<User>(
                    "CURRENT_USER"
                )
                // Each new view model gets its own RepositoryBundle.
                val repositoryBundle = RepositoryBundle()
                return WelcomeVideoRecorderViewModel(
                    channel,
                    currentChannelMember,
                    currentUser,
                    repositoryBundle,
                    ProfileResourceProvider(applicationContext),
                    MainResourceProvider(applicationContext),
                    delegate
                ) as T
            }
        })[WelcomeVideoRecorderViewModel::class.java]
        // Needed because a view model kept across recreation still holds the delegate from the
        // first activity. Reassigning it points callbacks at this instance.
        _viewModel.delegate = delegate

        // The recorder may arrive later, after the permission prompt, while observables and
        // listeners are set up right away either way.
        configureAudioVideoRecorderWithPermissionCheck()
        configureObservables()
        setClickListeners()
    }

    /**
     * Receives the system's answer to the camera and microphone prompt. Without this override,
     * neither configureAudioVideoRecorder nor onCameraDenied would run after the user answers.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the generated permissions dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Redo throws away the current take, so it asks first. OK pauses playback and resets through
     * handleRedoClick, and Cancel only closes the dialog.
     */
    private fun showDeleteConfirmationDialog() {
        AlertDialog.Builder(this, R.style.AlertDialogStyle)
            .setTitle(R.string.recorder_delete_welcome_video_title)
            .setMessage(R.string.recorder_delete_welcome_video_desc).apply {
                setPositiveButton(R.string.txt_ok) { _: DialogInterface?, _: Int ->
                    handleRedoClick()
                }
                setNegativeButton(R.string.txt_cancel) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
            }.show()
    }

    private fun setClickListeners() {
        _recordStart.setOnClickListener {
            _audioVideoRecorder?.startRecording()
        }
        // The isRecordingComplete check keeps repeated taps from completing the same recording
        // twice.
        _recordStop.setOnClickListener {
            _audioVideoRecorder?.apply {
                if (!isRecordingComplete) {
                    completeRecording(true)
                }
            }
        }
        _cameraFlipButton.setOnClickListener {
            _audioVideoRecorder?.flipCamera()
        }
        // Leaves without saving; nothing is uploaded on this path.
        _backButton.setOnClickListener {
            finish()
        }
        _tipView.setOnClickListener {
            _viewModel.hideTips()
        }
        // The screen closes only when the view model later reports onUploadComplete.
        _saveButton.setOnClickListener {
            _viewModel.saveVideo()
        }
        _redoButton.setOnClickListener {
            showDeleteConfirmationDialog()
        }
    }

    companion object {
        /**
         * The extra keys must match the ones read in onCreate and in the view model factory.
         * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
         * stacking a second recorder.
         */
        fun getIntent(
            context: Context,
            channel: Channel,
            currentChannelMember: ChannelMember,
            currentUser: User
        ): Intent {
            return Intent(context, WelcomeVideoRecorderActivity::class.java).apply {
                putNonNullParcelableExtra("CHANNEL", channel)
                putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
                putNonNullParcelableExtra("CURRENT_USER", currentUser)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
