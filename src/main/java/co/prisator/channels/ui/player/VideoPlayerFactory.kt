/*
 * Hands a SimpleExoPlayer to completionHandler and listens to its events. The player comes from a
 * bound BackgroundPlayerService when the view model allows background audio, and is built locally
 * otherwise. Player callbacks reach the view model as state updates and the delegate as playback
 * events. The _playerReleased flag gates configurePlayer, and stop, disconnect or service shutdown
 * set it again. Lifecycle events drive teardown: stop saves progress in local mode, and destroy
 * stops the service in background mode.
 */
package co.prisator.channels.ui.player

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context.BIND_AUTO_CREATE
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.util.pass
import co.prisator.channels.util.putNonNullParcelableExtra
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ExoPlaybackException

/**
 * This class creates the Player on demand based on the VideoPlayerViewModel's (VPVM) request
 * for the mediaRequest parcel. It will use the background player service or a local player
 * depending on whether the VPVM allows background audio. On destroy it unbinds and stops the
 * service; on stop it updates the viewer progress if the service is not used.
 */
class VideoPlayerFactory(
    private val pendingIntent: PendingIntent?,
    private val viewModel: VideoPlayerViewModel,
    private val lifecycleOwner: LifecycleOwner,
    var delegate: VideoPlayerFactoryDelegate,
    private val completionHandler: (SimpleExoPlayer) -> Unit
) : LifecycleObserver, Player.EventListener {

    var backgroundPlayerService: BackgroundPlayerService? = null

    val TAG = "VideoPlayerFactory"

    /**
     * Starts true so the first configurePlayer call hands out a player; each hand-out clears it.
     */
    private var _playerReleased = true

    private var _serviceBound = false

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // Expects a BackgroundPlayerBinder; any other IBinder makes this cast throw
            // ClassCastException.
            val binder = service as BackgroundPlayerService.BackgroundPlayerBinder
            backgroundPlayerService = binder.service
            configurePlayer(binder.player)
        }

        // Marking the player released lets a player from a later connection be configured.
        override fun onServiceDisconnected(arg0: ComponentName?) {
            backgroundPlayerService = null
            _playerReleased = true
            delegate.onBackgroundServiceDisconnected()
        }
    }

    /**
     * In local mode the player is built and completionHandler runs inside this constructor; in
     * background mode it arrives later through onServiceConnected.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
        if (viewModel.getAllowBackgroundAudio()) {
            bindToBackgroundPlayerService()
        } else {
            configurePlayer()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Suppress("unused")
    private fun onDestroy() {
        if (viewModel.getAllowBackgroundAudio()) {
            stopBackgroundPlayerService()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @Suppress("unused")
    private fun onStop() {
        // In local mode this saves viewer progress and marks the player released, so a later
        // configurePlayer call builds a new one; in background mode stop does nothing.
        if (!viewModel.getAllowBackgroundAudio()) {
            viewModel.updateViewerProgress()
            _playerReleased = true
        }
    }

    fun bindToBackgroundPlayerService() {
        // The reference is only set once onServiceConnected runs.
        if (backgroundPlayerService == null) {
            val intent = Intent(
                ChannelsApplicationManager.applicationContext,
                BackgroundPlayerService::class.java
            )
            intent.putNonNullParcelableExtra(BackgroundPlayerService.MEDIA_REQUEST, viewModel.mediaRequest)
            // Add the pending intent
            pendingIntent?.run {
                intent.putNonNullParcelableExtra(BackgroundPlayerService.PENDING_INTENT, this)
            }
            ChannelsApplicationManager.applicationContext.bindService(intent, serviceConnection, BIND_AUTO_CREATE)
            _serviceBound = true
        }
    }

    fun configurePlayer(backgroundPlayer: SimpleExoPlayer? = null) {
        // Ignored while a handed-out player is still unreleased, so a second call does not replace
        // it.
        if (_playerReleased) {
            // The service player is used only if background audio is still allowed and one was
            // passed; otherwise, including the default null, a new local player is built.
            val player = if (viewModel.getAllowBackgroundAudio() && backgroundPlayer != null) {
                backgroundPlayer
            } else {
                SimpleExoPlayer.Builder(ChannelsApplicationManager.applicationContext).build()
            }
            player.addListener(this)
            _playerReleased = false
            completionHandler(player)
        }
    }

    /**
     * The view model sees every change, but the delegate hears only when playback starts.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        viewModel.updateIsPlaying(isPlaying)
        if (isPlaying) {
            delegate.onPlaybackStarted()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        backgroundPlayerService?.onPlaybackFailed()
        delegate.onPlaybackFailed(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // Every state goes to the view model; the delegate hears only READY and ENDED.
        viewModel.updatePlayerState(playbackState)
        when (playbackState) {
            Player.STATE_READY -> {
                delegate.onPlaybackReady()
            }
            Player.STATE_BUFFERING -> pass
            Player.STATE_ENDED -> {
                delegate.onPlaybackFinished()
                backgroundPlayerService?.onPlaybackFinished()
            }
            Player.STATE_IDLE -> pass
        }
    }

    /**
     * Notifies the delegate itself, because an explicit unbind does not trigger
     * onServiceDisconnected.
     */
    fun stopBackgroundPlayerService() {
        // Does nothing if the service was never bound.
        if (_serviceBound) {
            _serviceBound = false
            with(ChannelsApplicationManager) {
                applicationContext.unbindService(serviceConnection)
                applicationContext.stopService(
                    Intent(
                        applicationContext,
                        BackgroundPlayerService::class.java
                    )
                )
            }
            viewModel.updateShouldSetStartingPosition(true)
            _playerReleased = true
            backgroundPlayerService = null
            delegate.onBackgroundServiceDisconnected()
        }
    }
}
