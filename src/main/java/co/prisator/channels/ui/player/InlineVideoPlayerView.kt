/*
 * Binds an InlineVideoPlayerViewModel to the inline player layout and passes taps, scrubbing and
 * speed changes back to it. configure has to run first. Until then the view model is null, so
 * play, release and speed changes do nothing and getCurrentPosition returns 0. configure moves the
 * pause-on-ON_PAUSE observer to the given lifecycle and shows only the subviews the message needs.
 * It prepares a player unless the message is a photo, then binds playing state, duration and
 * progress to the buttons and scrubber. The observer and the public methods always act on the view
 * model from the latest configure.
 */
package co.prisator.channels.ui.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ViewInlineVideoPlayerBinding
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.customViews.PlaybackSpeedControlView
import co.prisator.channels.ui.customViews.PlaybackSpeedOnChangeListener
import co.prisator.channels.ui.customViews.viewModels.AudioOnlyMessageViewModel
import co.prisator.channels.ui.customViews.viewModels.PhotoOnlyMessageViewModel
import co.prisator.channels.ui.customViews.viewModels.PlaybackSpeedControlViewModel

/**
 * The player inside a message cell: the video (or the audio-only or photo view), play, pause and
 * close buttons, a scrubber and a fast-forward control. Tapping the video asks for full screen.
 */
class InlineVideoPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    PlaybackSpeedOnChangeListener {

    /**
     * Attached to this FrameLayout while it is built, so the views exist before configure runs.
     */
    private val _binding = ViewInlineVideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    private var _viewModel: InlineVideoPlayerViewModel? = null
    /**
     * Kept so the next configure can detach the observer from the previous owner.
     */
    private var _lifecycle: Lifecycle? = null

    /** Pauses the playback when the screen goes away. */
    private val _lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            _viewModel?.pause()
        }
    }

    val isFastForwardEnabled: Boolean
        get() = _binding.inlinePlayerPlaybackSpeed.isEngaged

    fun configure(
        lifecycleOwner: LifecycleOwner,
        disposeBag: DisposeBag,
        viewModel: InlineVideoPlayerViewModel,
        url: String,
        autoPlay: Boolean,
        allowPlaybackRate: Boolean,
        channel: Channel,
        videoType: VideoType,
        creatorId: String,
        channelMember: ChannelMember?,
        repositoryBundle: RepositoryBundleIntf
    ) {
        _viewModel = viewModel
        // Removing it from the old lifecycle first means only the newest owner's ON_PAUSE pauses
        // the player.
        _lifecycle?.removeObserver(_lifecycleObserver)
        _lifecycle = lifecycleOwner.lifecycle.also { it.addObserver(_lifecycleObserver) }

        // Visibility is set in both cases, so a view configured again for another kind of message
        // hides what it showed before.
        _binding.inlinePlayerAudioOnlyMessageView.visibility = if (viewModel.isAudioOnly) View.VISIBLE else View.GONE
        if (viewModel.isAudioOnly) {
            _binding.inlinePlayerAudioOnlyMessageView.configure(
                lifecycleOwner,
                AudioOnlyMessageViewModel(channel, creatorId, repositoryBundle)
            )
        }
        // The thumbnail is shown and bound only for photos, with the view model's thumbnail URL.
        _binding.inlinePhotoPlayerThumbnail.visibility = if (viewModel.isPhoto) View.VISIBLE else View.GONE
        if (viewModel.isPhoto) {
            _binding.inlinePhotoPlayerThumbnail.configure(lifecycleOwner, PhotoOnlyMessageViewModel(viewModel.thumbUrl))
        }

        // The control is configured even when hidden. Because this view is its listener, speed
        // changes arrive at onSpeedChanged.
        _binding.inlinePlayerPlaybackSpeed.visibility = if (allowPlaybackRate) View.VISIBLE else View.GONE
        _binding.inlinePlayerPlaybackSpeed.configure(lifecycleOwner, PlaybackSpeedControlViewModel(true), this)

        // Photos have nothing to play, so no player is built for them.
        if (!viewModel.isPhoto) {
            // prepare releases any player this view model held before. A new ExoPlayerAnalytics is
            // made on each call, so its byte count and stall state start over.
            viewModel.prepare(context, url, ExoPlayerAnalytics(channel, videoType, context, channelMember), autoPlay)
        }
        _binding.inlinePlayerView.useController = false
        // Assigned after prepare so the PlayerView shows the new player. For a photo this is
        // whatever the view model holds, which is null if it was never prepared.
        _binding.inlinePlayerView.player = viewModel.player

        // The pause button shows while playing and the play button otherwise, so only one of them
        // is visible at a time.
        viewModel.isPlaying.bindVisible(lifecycleOwner, _binding.inlinePlayerPauseBtn, disposeBag)
        viewModel.isPlaying.bindGone(lifecycleOwner, _binding.inlinePlayerPlayBtn, disposeBag)
        // The audio-only view pulses only while the media plays.
        viewModel.isPlaying.bind(lifecycleOwner, disposeBag) { isPlaying ->
            if (isPlaying) {
                _binding.inlinePlayerAudioOnlyMessageView.startPulsating()
            } else {
                _binding.inlinePlayerAudioOnlyMessageView.stopPulsating()
            }
        }
        // Both values are milliseconds cut to Int. A 90,000 ms video gives a scrubber max of
        // 90000, and progress moves along that range.
        viewModel.duration.bind(lifecycleOwner, disposeBag) { _binding.inlinePlayerScrubber.max = it.toInt() }
        viewModel.progress.bind(lifecycleOwner, disposeBag) { _binding.inlinePlayerScrubber.progress = it.toInt() }

        configureClickListeners(viewModel)
    }

    private fun configureClickListeners(viewModel: InlineVideoPlayerViewModel) {
        _binding.inlinePlayerPlayBtn.setOnClickListener { viewModel.play() }
        _binding.inlinePlayerPauseBtn.setOnClickListener { viewModel.pause() }
        _binding.inlinePlayerCloseBtn.setOnClickListener { viewModel.onCloseClicked() }
        _binding.inlinePlayerFullClickableScrim.setOnClickListener { viewModel.onPlayFullscreen() }
        _binding.inlinePlayerScrubber.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by the binding above also calls this listener. Without the fromUser
                // check, each update would seek the player to where it already is.
                if (fromUser) {
                    viewModel.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
    }

    fun play() {
        _viewModel?.play()
    }

    fun release() {
        // The PlayerView is detached before the view model releases the player, so it never holds
        // a released player.
        _binding.inlinePlayerView.player = null
        _viewModel?.release()
    }

    /**
     * Returns 0 before configure or while no player is prepared.
     */
    fun getCurrentPosition(): Long = _viewModel?.currentPosition ?: 0L

    /** Engages or releases the fast-forward speed. */
    fun setFastForward(enabled: Boolean) {
        // isFastForwardEnabled reads this same property back.
        _binding.inlinePlayerPlaybackSpeed.isEngaged = enabled
    }

    override fun onSpeedChanged(control: PlaybackSpeedControlView, speed: Float) {
        // Has no effect before configure or while the view model has no player.
        _viewModel?.setPlaybackSpeed(speed)
    }

    /**
     * Expanding the speed control changes nothing in this layout.
     */
    override fun onExpandedStateChanged(isExpanded: Boolean) = Unit
}
