/*
 * A bound service owns one ExoPlayer, built in onCreate, and hands it to clients through its
 * binder, while the process lifecycle observer drives onBackground and onForeground. Going to the
 * background with background audio allowed wraps the player in a media session, a session
 * connector and a notification manager. Returning to the foreground tears those down again. The
 * notification listener moves the service into the foreground when the notification is posted and
 * stops it when the notification is cancelled. cleanup always drops the session objects, but
 * releases the player only when called from onDestroy.
 */
package co.prisator.channels.ui.player

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import co.prisator.channels.ApplicationObserver
import co.prisator.channels.ApplicationObserverDelegate
import co.prisator.channels.R
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.util.getNonNullParcelableExtra
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class BackgroundPlayerService : LifecycleService(), ApplicationObserverDelegate {
    companion object {
        val BACKGROUND_NOTIFICATION_ID = 100
        val BACKGROUND_NOTIFCATION_CHANNEL_ID = "BACKGROUND_NOTIFCATION_CHANNEL_ID"

        private val MEDIA_SESSION_TAG = "MEDIA_SESSION"
        val MEDIA_REQUEST = "MEDIA_REQUEST"
        val PENDING_INTENT = "PENDING_INTENT"
    }

    /**
     * Assigned only in onBind and read by onBackground, getTitle and the metadata provider.
     * Because it is lateinit, a background callback that arrives before the first bind throws.
     */
    private lateinit var mediaRequest: MediaRequest
    private val binder = BackgroundPlayerBinder()

    private var pendingIntent: PendingIntent? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    private var playerNotificationManager: PlayerNotificationManager? = null
    private var player: SimpleExoPlayer? = null
    /**
     * True between the startForeground call in onNotificationPosted and the stop in
     * onNotificationCancelled. It keeps repeated notification updates from calling startForeground
     * again.
     */
    private var serviceStarted = false
    private var applicationObserver: ApplicationObserver? = null

    /**
     * The player getter reads the live field, so after cleanup(true) clients get null rather than
     * a released player.
     */
    inner class BackgroundPlayerBinder : Binder() {
        val service: BackgroundPlayerService
            get() = this@BackgroundPlayerService
        val player: SimpleExoPlayer?
            get() = this@BackgroundPlayerService.player
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)

        // Each bind replaces the request, but a bind without the PENDING_INTENT extra keeps the
        // pending intent from an earlier bind.
        mediaRequest = intent.getNonNullParcelableExtra(MEDIA_REQUEST)
        if (intent.hasExtra(PENDING_INTENT)) {
            pendingIntent = intent.getNonNullParcelableExtra(PENDING_INTENT)
        }

        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Registered for the whole life of the service so background and foreground changes reach
        // it, and unregistered first in onDestroy.
        applicationObserver = ApplicationObserver(this).also {
            ProcessLifecycleOwner.get().lifecycle.addObserver(it)
        }

        createPlayer()
    }

    override fun onDestroy() {
        applicationObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        applicationObserver = null
        // Passing true also stops the service and releases the player, so the binder's player
        // becomes null.
        cleanup(true)
        super.onDestroy()
    }

    /**
     * Only the session, connector and notification manager are dropped here; the player stays
     * built for the still-bound client.
     */
    fun onPlaybackFailed() {
        cleanup(false)
    }

    fun onPlaybackFinished() {
        cleanup(false)
    }

    private fun cleanup(releasePlayer: Boolean) {
        mediaSession?.let {
            // The session is marked inactive before release so it stops advertising itself as the
            // active session.
            it.isActive = false
            it.release()
        }

        // Both are detached from the player before being nulled, because with releasePlayer false
        // the player lives on.
        mediaSessionConnector?.setPlayer(null)
        playerNotificationManager?.setPlayer(null)
        mediaSession = null
        mediaSessionConnector = null
        playerNotificationManager = null

        // For example, onPlaybackFinished passes false, so the service keeps running and the
        // player stays usable.
        if (releasePlayer) {
            stopForeground(true)
            stopSelf()

            player?.release()
            player = null
        }
    }

    override fun onBackground() {
        if (mediaRequest.allowBackgroundAudio) {
            createPlayerNotificationManager()
        } else {
            // Without background audio the objects are only detached, not nulled; onForeground
            // clears them later.
            mediaSessionConnector?.setPlayer(null)
            playerNotificationManager?.setPlayer(null)
        }
    }

    override fun onForeground() {
        // Back in the app: detach and drop the background notification and session
        mediaSessionConnector?.setPlayer(null)
        playerNotificationManager?.setPlayer(null)
        mediaSessionConnector = null
        playerNotificationManager = null
        // Unlike cleanup, the session is released here without first being set inactive.
        mediaSession?.release()
        mediaSession = null
    }

    private fun createPlayer() {
        player = SimpleExoPlayer.Builder(applicationContext).build()

        // The session made here stays inactive until createPlayerNotificationManager reuses it.
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(applicationContext, MEDIA_SESSION_TAG)
        }
    }

    private fun createPlayerNotificationManager() {
        // onForeground or cleanup may have nulled the session, so each background period can need
        // a new one.
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(applicationContext, MEDIA_SESSION_TAG)
        }
        mediaSession?.isActive = true

        // The manager is built at most once per background period; repeated onBackground calls
        // reuse it.
        if (playerNotificationManager == null) {
            playerNotificationManager = PlayerNotificationManager.Builder(
                applicationContext,
                BACKGROUND_NOTIFICATION_ID,
                BACKGROUND_NOTIFCATION_CHANNEL_ID,
                getMediaDescriptionAdapter()
            )
            .setNotificationListener(getNotificationListener())
            .setChannelNameResourceId(R.string.app_name)
            .setChannelDescriptionResourceId(R.string.app_name)
            .build()
            playerNotificationManager?.let {
                it.setUseNextAction(false)
                it.setUsePreviousAction(false)
                it.setUseStopAction(true)
                it.setVisibility(1)
                it.setPlayer(player)
            }
        }

        mediaSession?.let {
            // The token is set on every call, so a session recreated after onForeground is linked
            // to the manager again.
            playerNotificationManager?.setMediaSessionToken(it.sessionToken)
            if (mediaSessionConnector == null) {
                mediaSessionConnector = MediaSessionConnector(it)
                mediaSessionConnector?.let { mediaConnector ->
                    mediaConnector.setMediaMetadataProvider {
                        val builder = MediaMetadataCompat.Builder()
                        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, getTitle())
                        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mediaRequest.channel.name)
                        builder.build()
                    }
                    mediaConnector.setPlayer(player)
                }
            }
        }
        // This may be null when no bind carried a PENDING_INTENT extra.
        mediaSession?.setSessionActivity(pendingIntent)
    }

    private fun getMediaDescriptionAdapter(): PlayerNotificationManager.MediaDescriptionAdapter {
        return object: PlayerNotificationManager.MediaDescriptionAdapter {
            /**
             * Tapping the notification fires the same intent that is used as the session activity.
             */
            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                return pendingIntent
            }

            override fun getCurrentContentText(player: Player): String? {
                return mediaRequest.channel.name
            }

            override fun getCurrentContentTitle(player: Player): String {
                return getTitle()
            }

            override fun getCurrentLargeIcon(
                player: Player,
                callback: PlayerNotificationManager.BitmapCallback
            ): Bitmap? {
                // No large icon is shown, and the callback is never used.
                return null
            }

        }
    }

    private fun getNotificationListener(): PlayerNotificationManager.NotificationListener {
        return object: PlayerNotificationManager.NotificationListener {
            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                // This only acts if the service was moved to the foreground, so an extra cancel
                // does nothing.
                if (serviceStarted) {
                    stopForeground(true)
                    stopSelf()
                    serviceStarted = false
                }
            }

            override fun onNotificationPosted(
                notificationId: Int,
                notification: Notification,
                ongoing: Boolean
            ) {
                // Only the first posting promotes the service; later updates to the same
                // notification skip this.
                if (!serviceStarted) {
                    startForeground(notificationId, notification)
                    serviceStarted = true
                }
            }

        }
    }

    private fun getTitle(): String {
        var mediaTitle: String
        // For example, with a null or empty title and channel "Foo", WELCOME_COMMENT gives the
        // welcome_to string formatted with "Foo", POST_ATTACHMENT_VIDEO gives "Foo", and any other
        // context gives an empty title.
        if (mediaRequest.title.isNullOrEmpty()) {
            // No explicit title: derive one from where the video was opened
            mediaTitle = when (mediaRequest.videoContext) {
                VideoAnalytics.VideoContext.WELCOME_MESSAGE,
                VideoAnalytics.VideoContext.WELCOME_COMMENT -> getString(R.string.welcome_to, mediaRequest.channel.name)
                VideoAnalytics.VideoContext.POST_ATTACHMENT_VIDEO -> mediaRequest.channel.name
                else -> ""
            }
        } else {
            mediaTitle = mediaRequest.title ?: ""
        }
        return mediaTitle
    }
}
