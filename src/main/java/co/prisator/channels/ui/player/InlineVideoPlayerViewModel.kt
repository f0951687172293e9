package co.prisator.channels.ui.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.messages.ActionableMessageWrapper
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.File

/**
 * Plays one message inside a list cell. prepare builds the player for a URL; play, pause, seekTo
 * and release drive it; progress and duration follow it while it plays. Completion, errors and
 * each stop of playback (pause, end, error, release, told as a pause) go to the delegate, and load and
 * stall events to the ExoPlayerAnalytics given to prepare.
 */
class InlineVideoPlayerViewModel(
    val messageWrapper: ActionableMessageWrapper,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle), Player.EventListener {

    private val DATA_SOURCE_USER_AGENT = "inline_video_player"
    private val PROGRESS_INTERVAL_MS = 200L

    private var _delegate: InlineVideoPlayerViewModelDelegate? = null

    var player: SimpleExoPlayer? = null
        private set

    private val _isPlaying = MutableLiveData(false)
    private val _progress = MutableLiveData(0L)
    private val _duration = MutableLiveData(0L)

    val isPlaying: LiveData<Boolean>
        get() = _isPlaying

    /** Milliseconds played, updated while playing. */
    val progress: LiveData<Long>
        get() = _progress

    /** Milliseconds, known once the player is ready. */
    val duration: LiveData<Long>
        get() = _duration

    val isAudioOnly: Boolean
        get() = messageWrapper.message.audioOnly == true

    val isPhoto: Boolean
        get() = messageWrapper.message.isPhoto == true

    val thumbUrl: LiveData<String> by lazy { itemCache.getThumbnailUrl(messageWrapper) }

    val currentPosition: Long
        get() = player?.currentPosition ?: 0L

    private val _progressHandler = Handler(Looper.getMainLooper())
    private val _progressUpdater = object : Runnable {
        override fun run() {
            _progress.value = currentPosition
            if (_isPlaying.value == true) {
                _progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    fun setDelegate(delegate: InlineVideoPlayerViewModelDelegate) {
        _delegate = delegate
    }

    /** True while no player is prepared, or the player has nothing to play. */
    fun isIdle(): Boolean = (player?.playbackState ?: Player.STATE_IDLE) == Player.STATE_IDLE

    /**
     * Replaces any earlier player with one for [url], a remote URL or a local file path.
     */
    fun prepare(context: Context, url: String, analytics: ExoPlayerAnalytics?, autoPlay: Boolean) {
        release()
        val uri = if (url.startsWith("http")) Uri.parse(url) else Uri.fromFile(File(url))
        val source = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, DATA_SOURCE_USER_AGENT))
            .createMediaSource(uri)
        player = SimpleExoPlayer.Builder(context).build().also {
            it.addListener(this)
            analytics?.let { listener -> it.addAnalyticsListener(listener) }
            it.setMediaSource(source)
            it.prepare()
            it.playWhenReady = autoPlay
        }
    }

    fun play() {
        val player = player ?: return
        if (player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0)
        }
        player.play()
        _delegate?.onPlayerPaused(false)
    }

    fun pause() {
        val player = player ?: return
        player.pause()
        _delegate?.onPlayerPaused(true)
    }

    fun seekTo(position: Long) {
        player?.seekTo(position)
        _progress.value = position
    }

    fun setPlaybackSpeed(speed: Float) {
        player?.setPlaybackSpeed(speed)
    }

    fun release() {
        _progressHandler.removeCallbacks(_progressUpdater)
        player?.let {
            it.removeListener(this)
            it.release()
            _delegate?.onPlayerPaused(true)
        }
        player = null
        _isPlaying.value = false
        _progress.value = 0L
    }

    fun onCloseClicked() {
        _delegate?.onCloseClicked()
    }

    fun onPlayFullscreen() {
        _delegate?.onPlayFullscreen()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        _isPlaying.value = isPlaying
        if (isPlaying) {
            _progressHandler.post(_progressUpdater)
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> _duration.value = player?.duration ?: 0L
            Player.STATE_ENDED -> {
                _progress.value = _duration.value
                _delegate?.onPlayerPaused(true)
                _delegate?.onPlaybackComplete()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        _delegate?.onPlayerPaused(true)
        _delegate?.onPlayerError(error)
    }

    override fun onCleared() {
        release()
        super.onCleared()
    }
}
