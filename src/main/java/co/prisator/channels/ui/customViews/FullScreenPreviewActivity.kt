/*
 * Shows a photo or video from a MediaRequest full screen, with a title, a description, optional
 * overlay text, an action button and a download button. onCreate sets the layout, builds the view
 * model from three Intent extras, sets up the player only for video requests, wires the click
 * listeners and then binds the view model's observables to the views. Every step after
 * configureViewModel reads _viewModel, so that call must come first. Downloading goes through
 * saveMediaWithPermissionCheck, which runs saveMedia once storage write permission is granted and
 * onStorageDenied if it is refused. The companion builds the launch Intent with the same extra
 * keys the activity reads.
 */
package co.prisator.channels.ui.customViews

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import co.prisator.channels.R
import co.prisator.channels.databinding.ActivityFullscreenPreviewBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindResource
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.datalayer.bindWithLinks
import co.prisator.channels.datalayer.bindZoomableImage
import co.prisator.channels.datalayer.viewModel
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.customViews.viewModels.FullScreenPreviewViewModel
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.player.VideoPlayerDelegate
import co.prisator.channels.ui.welcome.WelcomesViewManager
import co.prisator.channels.util.MediaAssetLibraryManager
import co.prisator.channels.util.getNonNullParcelableExtra
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import co.prisator.channels.util.showPermissionDeniedDialog
import co.prisator.channels.util.createActivityPendingIntent

import kotlinx.coroutines.launch

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class FullScreenPreviewActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which happens in setContentView in onCreate. Every view property
     * below reads from this binding.
     */
    private val _viewBinding: ActivityFullscreenPreviewBinding by lazy {
        ActivityFullscreenPreviewBinding.inflate(layoutInflater)
    }
    private val _player by lazy { _viewBinding.videoPlayerView }
    private val _image by lazy { _viewBinding.zoomableImagePreview }
    private val _backBtn by lazy { _viewBinding.backBtn }
    private val _downloadButton by lazy { _viewBinding.downloadBtn }
    private val _titleText by lazy { _viewBinding.titleText }
    private val _descriptionText by lazy { _viewBinding.description }
    /**
     * The clickable root of the included action-button layout; its text and icon children are
     * bound separately below.
     */
    private val _actionButton by lazy { _viewBinding.actionButton.root }
    private val _textOverlay by lazy { _viewBinding.textOverlay }
    private val _actionText by lazy { _viewBinding.actionButton.buttonText }
    private val _actionIcon by lazy { _viewBinding.actionButton.buttonIcon }

    // Seek to the requested position only on the first ready callback
    private var seekWhenReady: Boolean = true
    /**
     * Assigned in configureViewModel. Reading it before that throws, so setup order in onCreate
     * matters.
     */
    private lateinit var _viewModel: FullScreenPreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_viewBinding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Must run before configurePlayer, configureClickListeners and configureObservables,
        // because each of them dereferences _viewModel.
        configureViewModel()
        configurePlayer()
        configureClickListeners()
        configureObservables()
    }

    private fun configureObservables() {
        _viewModel.title.bind(this, _titleText)
        _viewModel.actionTitle.bind(this, _actionText)
        _viewModel.textOverlay.bind(this, _textOverlay)

        _viewModel.showDownloadButton.bindVisible(this, _downloadButton)
        _viewModel.actionEnabled.bindVisible(this, _actionButton)
        _viewModel.showTextOverlay.bindVisible(this, _textOverlay)
        _viewModel.showThumbnail.bindVisible(this, _image)
        _viewModel.showVideoPlayer.bindVisible(this, _player)
        _viewModel.showTitleText.bindVisible(this, _titleText)
        _viewModel.showDescriptionText.bindVisible(this, _descriptionText)

        _viewModel.description.bindWithLinks(this, _descriptionText)
        _viewModel.actionIconRes.bindResource(this, _actionIcon)
        _viewModel.thumbUri.bindZoomableImage(this, _image)
    }

    private fun configureViewModel() {
        // Uses the same key that IntentOptions.getIntent writes, so renaming a key on one side
        // breaks the other.
        val mediaRequest = intent.getNonNullParcelableExtra<MediaRequest>("MEDIA_REQUEST")

        // The lambda only supplies the constructor arguments, and .value resolves the view model
        // at once so _viewModel is ready for the following setup steps.
        _viewModel = viewModel { ->
            FullScreenPreviewViewModel(
                currentChannelMember = intent.getNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER"),
                currentUserValue = intent.getNonNullParcelableExtra("CURRENT_USER"),
                mediaRequest = mediaRequest,
                _mainResourceProvider = MainResourceProvider(applicationContext),
                repositoryBundle = RepositoryBundle()
            )
        }.value
    }

    private fun configureClickListeners() {
        _backBtn.setOnClickListener {
            onBackPressed()
        }

        _actionButton.setOnClickListener {
            val channel: Channel = _viewModel.mediaRequest.channel
            // Opens the welcome flow for the channel of the previewed media, then finishes, so
            // this preview is not left on the back stack.
            WelcomesViewManager.present(this,
                channel,
                _viewModel.currentUserValue)
            finish()
        }
        _downloadButton.setOnClickListener {
            saveMediaWithPermissionCheck()
        }
    }

    private fun configurePlayer() {
        // Only video requests configure the player. For other media types the player stays
        // unconfigured, and its visibility is left to showVideoPlayer.
        if (_viewModel.mediaRequest.mediaType === MediaType.VIDEO) {
            _player.configure(this,
                _viewModel.videoPlayerViewModel,
                recorderIntent = createActivityPendingIntent(
                    this, IntentOptions.getIntent(
                        this,
                        _viewModel.mediaRequest,
                        _viewModel.currentUserValue,
                        _viewModel.currentChannelMember
                    )
                ))

            _player.setDelegate(object : VideoPlayerDelegate {
                override fun onPlaying() {
                    pass
                }

                override fun onControlVisibility(visible: Boolean) {
                    pass
                }

                override fun onReady() {
                    // A request without a seek time starts from the player's default position.
                    val seekTime = _viewModel.mediaRequest.seekTime ?: return

                    // For example, a seekTime of 15000 seeks once to 15000, and the flag then
                    // blocks any later ready callback from jumping back. A seekTime of 0 never
                    // seeks and leaves the flag set.
                    if (seekWhenReady && seekTime != 0L) {
                        _player.seekTo(seekTime)
                        seekWhenReady = false
                    }
                }

                override fun onReplayed() {
                    pass
                }

                override fun onPaused() {
                    pass
                }

                override fun onPlayedToEnd() {
                    pass
                }

                override fun onUserSeek(position: Long) {
                    pass
                }

                override fun onPlayError(error: Throwable) {
                    pass
                }

                override fun onPlayPosition(currentPositionMs: Long, durationMs: Long) {
                    pass
                }
            })

            // Colours the bottom strip behind the slider; it is only applied when the player was
            // configured.
            _player.setSliderBottomBackgroundColorRes(R.color.channelsDarkGray)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the permission helper. Without this call, neither saveMedia nor
        // onStorageDenied would run after the system dialog closes.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        // The empty trailing lambda means dismissing the dialog triggers no further action.
        showPermissionDeniedDialog(
            R.string.permission_denied_title,
            R.string.permission_denied_dialog_storage_message) { }
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun saveMedia() {
        // Without a cacheable item there is nothing to save, so the tap does nothing.
        val cacheable = _viewModel.mediaRequest.cacheable ?: return

        // Tied to the activity lifecycle, so the save coroutine is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            MediaAssetLibraryManager.saveToGallery(this@FullScreenPreviewActivity,
                _viewModel.repositoryBundle.itemCache,
                cacheable,
                MediaType.PHOTO,
                _viewModel.mediaRequest.messageWrapper?.message?.createdAt?.time)
        }
    }

    companion object IntentOptions {
        fun getIntent(
            context: Context,
            mediaRequest: MediaRequest,
            currentUser: User,
            currentChannelMember: ChannelMember
        ): Intent {
            val intent = Intent(context, FullScreenPreviewActivity::class.java)
            intent.putNonNullParcelableExtra("CURRENT_CHANNEL_MEMBER", currentChannelMember)
            intent.putNonNullParcelableExtra("MEDIA_REQUEST", mediaRequest)
            intent.putNonNullParcelableExtra("CURRENT_USER", currentUser)
            // With this flag, launching while this activity is already on top reuses that
            // instance.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }
}
