/*
 * Connects a VideoPlayerViewModel to a SimpleExoPlayer that a VideoPlayerFactory supplies, and
 * reports playback to a VideoPlayerDelegate. configure must run before any other method. It
 * releases the current player, binds the view model's LiveData to the subviews, builds the factory
 * and adds the lifecycle observer. The factory passes each player to attachPlayer, which sets the
 * media source the view model provides. The factory's callbacks (started, ready, finished, failed)
 * drive control visibility, the progress poller and the delegate. The view model's
 * playbackPosition outlives players: polling, seeks, pauses and releases write it.
 * Background-audio players are only detached here, never released.
 */
package co.prisator.channels.ui.player

import android.app.PendingIntent
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.VideoPlayerViewBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBlurBackground
import co.prisator.channels.datalayer.bindResource
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.PlaybackSpeedControlView
import co.prisator.channels.ui.customViews.PlaybackSpeedOnChangeListener
import co.prisator.channels.ui.customViews.VideoScrubberView
import co.prisator.channels.ui.customViews.VideoScrubberViewDelegate
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Shows the player for a VideoPlayerViewModel's media request: the video (or the photo, or the
 * creator's image for audio), a play/pause/replay control, a scrubber and a speed control. The
 * player comes from a VideoPlayerFactory; tapping the view shows or hides the controls.
 */
class VideoPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    VideoPlayerFactoryDelegate, VideoScrubberViewDelegate, PlaybackSpeedOnChangeListener {

    /**
     * Blur strength passed to bindBlurBackground for the background image.
     */
    private val BLUR_PERCENT = 80
    /**
     * How often the poller reads the position while playing.
     */
    private val PROGRESS_INTERVAL_MS = 200L

    private val _binding = VideoPlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * pause, seekTo, updatePlayWhenReady and the padding setters read this, so they must not run
     * before configure.
     */
    private lateinit var _viewModel: VideoPlayerViewModel
    private var _analytics: ExoPlayerAnalytics? = null
    private var _factory: VideoPlayerFactory? = null
    /**
     * Null before a player is attached, after releasePlayer, and after the background service
     * disconnects.
     */
    private var _player: SimpleExoPlayer? = null
    /**
     * Kept so a later configure can detach the observer from the previous owner.
     */
    private var _lifecycle: Lifecycle? = null

    var delegate: VideoPlayerDelegate? = null

    private val _progressHandler = Handler(Looper.getMainLooper())
    private val _progressUpdater = object : Runnable {
        override fun run() {
            // Writes the same position to the view model, the scrubber and the delegate. It
            // reschedules itself only while the player is playing, so it stops on its own when
            // playback stops.
            val player = _player ?: return
            _viewModel.playbackPosition = player.currentPosition
            _binding.playerVideoScrubber.updateProgress(player.currentPosition.toInt())
            delegate?.onPlayPosition(player.currentPosition, player.duration)
            if (player.isPlaying) {
                _progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    /**
     * Gives up a local player when the screen stops, and asks the factory for a new one when it
     * starts again. A background-audio player belongs to the service and is left alone.
     */
    private val _lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Asks for a player only when none is attached, so a start that follows no stop does
            // not build a second one.
            Lifecycle.Event.ON_START -> if (_player == null && !_viewModel.mediaRequest.allowBackgroundAudio) {
                _factory?.configurePlayer()
            }
            // A background-audio player keeps playing past ON_STOP, so it is not released here.
            Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> if (!_viewModel.mediaRequest.allowBackgroundAudio) {
                releasePlayer()
            }
            else -> Unit
        }
    }

    /** Same as assigning [delegate]. */
    @JvmName("updateDelegate")
    fun setDelegate(delegate: VideoPlayerDelegate) {
        this.delegate = delegate
    }

    fun configure(
        lifecycleOwner: LifecycleOwner,
        viewModel: VideoPlayerViewModel,
        analytics: ExoPlayerAnalytics? = null,
        recorderIntent: PendingIntent? = null
    ) {
        // Runs before the view model is swapped, so the old view model receives the position. On
        // the first configure _player is null, so it returns before reading the uninitialized
        // _viewModel.
        releasePlayer()
        _viewModel = viewModel
        _analytics = analytics
        _binding.playerView.useController = false

        _binding.playerSpeedControl.configure(lifecycleOwner, viewModel.playbackRateViewModel, this)
        _binding.playerVideoScrubber.configure(lifecycleOwner, viewModel.videoScrubberViewModel, this)
        _binding.audioPlayerImage.config(viewModel.profileImageViewModel, lifecycleOwner)

        viewModel.showScrubber.bindVisible(lifecycleOwner, _binding.playerVideoScrubber)
        viewModel.showPlaybackRate.bindVisible(lifecycleOwner, _binding.playerSpeedControl)
        viewModel.showScrim.bindVisible(lifecycleOwner, _binding.playerViewScrim)
        viewModel.showScrim.bindVisible(lifecycleOwner, _binding.playerViewControl)
        viewModel.isPhoto.bindVisible(lifecycleOwner, _binding.photoPlayerThumbnail)
        viewModel.audioOnly.bindVisible(lifecycleOwner, _binding.audioPlayerImageLayout)
        viewModel.showBlurredBackground.bindVisible(lifecycleOwner, _binding.playerBlurredBackground)
        viewModel.imageUrl.bind(lifecycleOwner, _binding.photoPlayerThumbnail)
        viewModel.imageUrl.bindBlurBackground(lifecycleOwner, _binding.playerBlurredBackground, BLUR_PERCENT)
        viewModel.playerControlResource.bindResource(lifecycleOwner, _binding.playerViewControl)
        // Hands each new video length to the scrubber as its playable duration.
        viewModel.videoLength.bind(lifecycleOwner) { viewModel.videoScrubberViewModel.setCurrentPlayableDuration(it) }

        _binding.playerViewControl.setOnClickListener { onControlClicked() }
        // Tapping anywhere toggles the controls: shown when the scrim is hidden, hidden when it
        // shows.
        _binding.root.setOnClickListener { setControlsVisible(viewModel.showScrim.value != true) }

        // This view is the factory's delegate for playback callbacks, and each player the factory
        // builds goes to attachPlayer.
        _factory = VideoPlayerFactory(recorderIntent, viewModel, lifecycleOwner, this) { player ->
            attachPlayer(player)
        }
        // Added after the factory, so on stop this view saves the position before the factory
        // stores it as the viewer's progress.
        _lifecycle?.removeObserver(_lifecycleObserver)
        // Added only after the factory exists, so the observer's ON_START never calls
        // configurePlayer on the previous factory.
        _lifecycle = lifecycleOwner.lifecycle.also { it.addObserver(_lifecycleObserver) }
    }

    private fun attachPlayer(player: SimpleExoPlayer) {
        // Stored before the media source arrives, so the check below can tell whether this player
        // was replaced in the meantime.
        _player = player
        _binding.playerView.player = player
        _analytics?.let { player.addAnalyticsListener(it) }
        // A new player starts at the view model's chosen speed, or 1.0 when none is set.
        player.setPlaybackSpeed(_viewModel.playbackRateViewModel.playbackSpeed.value ?: 1f)
        _viewModel.prepareForVideoPlayer { source, startPosition ->
            if (source == null || _player !== player) {
                return@prepareForVideoPlayer
            }
            player.setMediaSource(source, startPosition)
            player.prepare()
            player.playWhenReady = _viewModel.shouldAutoPlay
            // The view model hears the same play/pause choice given to the player, so its control
            // state matches.
            _viewModel.updatePlayWhenReadyState(_viewModel.shouldAutoPlay)
        }
    }

    private fun releasePlayer() {
        val player = _player ?: return
        // The poller stops first, so it cannot write a position after the player is detached.
        _progressHandler.removeCallbacks(_progressUpdater)
        _viewModel.playbackPosition = player.currentPosition
        // A background-audio player outlives this view, so this view's analytics stops hearing it.
        _analytics?.let { player.removeAnalyticsListener(it) }
        _binding.playerView.player = null
        _player = null
        // The service keeps a background-audio player, so it is only detached here.
        if (!_viewModel.mediaRequest.allowBackgroundAudio) {
            player.release()
        }
    }

    private fun onControlClicked() {
        // PAUSE is shown while playing, so a tap pauses. REPLAY seeks to the start and plays. Any
        // other state, including no value yet, plays.
        when (_viewModel.playerControlState.value) {
            PlayerControlDisplayState.PAUSE -> pause()
            PlayerControlDisplayState.REPLAY -> {
                seekTo(0)
                updatePlayWhenReady(true)
                delegate?.onReplayed()
            }
            else -> updatePlayWhenReady(true)
        }
    }

    private fun setControlsVisible(visible: Boolean) {
        // The view model's scrim flag drives both the scrim and the control button through the
        // bindings in configure.
        _viewModel.setScrimVisibility(visible)
        delegate?.onControlVisibility(visible)
    }

    fun pause() {
        updatePlayWhenReady(false)
    }

    fun seekTo(position: Long) {
        // The view model and scrubber are updated at once, without waiting for the poller. With no
        // player, the position is still saved for the next one.
        _player?.seekTo(position)
        _viewModel.playbackPosition = position
        _binding.playerVideoScrubber.updateProgress(position.toInt())
    }

    /** Plays (true) or pauses (false); a player left idle by an error is prepared again. */
    fun updatePlayWhenReady(playWhenReady: Boolean) {
        _player?.let { player ->
            if (playWhenReady && player.playbackState == Player.STATE_IDLE) {
                player.prepare()
            }
            player.playWhenReady = playWhenReady
            if (!playWhenReady) {
                // Saved on pause, so a player released or rebuilt later resumes from here.
                _viewModel.playbackPosition = player.currentPosition
            }
        }
        // Updated even when no player is attached.
        _viewModel.updatePlayWhenReadyState(playWhenReady)
        if (!playWhenReady) {
            // Each pause shows the controls and tells the delegate, whoever asked for it.
            setControlsVisible(true)
            delegate?.onPaused()
        }
    }

    fun setRightPadding(padding: VideoScrubberView.Padding) {
        _viewModel.videoScrubberViewModel.setRightPadding(padding)
    }

    fun setSliderBottomBackgroundColorRes(colorRes: Int) {
        _viewModel.videoScrubberViewModel.setSliderBottomBackgroundColorRes(colorRes)
    }

    override fun onBackgroundServiceDisconnected() {
        // The service owns this player, so references are dropped without releasing it or saving
        // its position.
        _progressHandler.removeCallbacks(_progressUpdater)
        _binding.playerView.player = null
        _player = null
    }

    override fun onPlaybackStarted() {
        setControlsVisible(false)
        // Removing before posting keeps only one poller running when playback starts again.
        _progressHandler.removeCallbacks(_progressUpdater)
        _progressHandler.post(_progressUpdater)
        delegate?.onPlaying()
    }

    override fun onPlaybackFinished() {
        setControlsVisible(true)
        delegate?.onPlayedToEnd()
    }

    override fun onPlaybackReady() {
        // The duration, known once ready, reaches the scrubber through the videoLength binding in
        // configure.
        _player?.let { _viewModel.setVideoLength(it.duration) }
        delegate?.onReady()
    }

    override fun onPlaybackFailed(error: Throwable) {
        setControlsVisible(true)
        delegate?.onPlayError(error)
    }

    override fun onVideoScrubberSeeked(progress: Long) {
        // The position is applied as for any seek, then reported to the delegate as a user seek.
        seekTo(progress)
        delegate?.onUserSeek(progress)
    }

    override fun onSpeedChanged(control: PlaybackSpeedControlView, speed: Float) {
        // Applied to the current player only. attachPlayer reapplies the view model's speed to any
        // later player.
        _player?.setPlaybackSpeed(speed)
    }

    override fun onExpandedStateChanged(isExpanded: Boolean) {
        // The scrubber's right padding follows the speed control's width as it expands or
        // collapses.
        setRightPadding(
            if (isExpanded) VideoScrubberView.Padding.EXPANDED_PLAYBACK_CONTROL
            else VideoScrubberView.Padding.COLLAPSED_PLAYBACK_CONTROL
        )
    }
}
