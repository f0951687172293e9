/*
 * Sets up process-wide services when the app starts, configures how Fresco builds image cache
 * keys, and follows foreground and background changes to detect crashes. A stored DIRTY_SHUTDOWN
 * flag is set on each foreground and cleared on background, so finding it still set on the next
 * foreground means the process ended while in use. That check sits alongside the Crashlytics
 * previous-run check in onCreate. Crash reports and last-active updates read the stored
 * CURRENT_CHANNEL_ID and, for signed-in users, load the channel in a coroutine before calling
 * analytics or repositories.
 */
package co.prisator.channels

import android.app.Application
import android.net.Uri
import android.os.Build

import androidx.lifecycle.ProcessLifecycleOwner

import co.prisator.channels.analytics.MCAnalytics
import co.prisator.channels.analytics.UserAnalytics
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.channel.ChannelRepository
import co.prisator.channels.datalayer.channelMember.ChannelMemberRepository
import co.prisator.channels.datalayer.user.UserRepository
import co.prisator.channels.notifications.NotificationChannelsManager
import co.prisator.channels.notifications.NotificationController
import co.prisator.channels.notifications.PushType
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.Log

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melvinia.beacon.Beacon

import com.vanniktech.emoji.EmojiManager

import com.vanniktech.emoji.google.GoogleEmojiProvider

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChannelsApplication : Application(), ApplicationObserverDelegate {
    /**
     * Lazy, so the manager is only created on first use, which onCreate reaches only on Android O
     * and later.
     */
    val notificationChannels by lazy { NotificationChannelsManager() }

    /**
     * The getter builds a new config on every read; onCreate reads it once to pass to
     * Fresco.initialize.
     */
    val frescoConfig: ImagePipelineConfig
        get() {
            // For http(s) uris only scheme, authority and path make up the cache key
            val cacheKeyFactory = object : DefaultCacheKeyFactory() {
                override fun getCacheKeySourceUri(sourceUri: Uri): Uri {
                    // startsWith("http") matches both http and https, and a null scheme fails the
                    // check. For example, ".../img.png?token=a" and ".../img.png?token=b" both
                    // give the key ".../img.png", so they share one cached image.
                    if (sourceUri.scheme?.startsWith("http") == true) {
                        // cut everything after '?'
                        return Uri.Builder()
                            .scheme(sourceUri.scheme)
                            .authority(sourceUri.authority)
                            .path(sourceUri.path)
                            .build()
                    }

                    // Other schemes, such as local files, keep the default key.
                    return super.getCacheKeySourceUri(sourceUri)
                }
            }

            return ImagePipelineConfig.newBuilder(applicationContext)
                .setCacheKeyFactory(cacheKeyFactory)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .build()
        }

    override fun onCreate() {
        super.onCreate()

        // Runs before the lifecycle observer is registered, so the later foreground and background
        // callbacks that call retryIncompleteUploads come after this setup.
        ChannelsApplicationManager.initialize(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver(this@ChannelsApplication))

        // Register FrescoConfig
        Fresco.initialize(this, frescoConfig)

        MCAnalytics.configureAvo(this)
        EmojiManager.install(GoogleEmojiProvider())
        MCFirebase.setup()

        // Notification channels exist only from API 26, so older versions skip creating them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannels.createNotificationChannels(this@ChannelsApplication)
        }

        UserAnalytics.coldStart()
        Log.info(TAG, "onCreate")

        // A crash that Crashlytics recorded is reported with dirtyShutdown false, which sets it
        // apart from crashes found through the DIRTY_SHUTDOWN flag.
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            reportCrashDetected(false)
        }

        Beacon.Builder()
            .withBeaconId(getString(R.string.help_scout_app_id))
            .build()
    }

    override fun onForeground() {
        // The flag is still set when the app did not reach the background after the last foreground
        if (Preferences.instance.getBoolean("DIRTY_SHUTDOWN", false).value == true) {
            reportCrashDetected(true)
        }

        // Set on each foreground, so a process that dies before onBackground clears it leaves true
        // behind for the next onForeground.
        Preferences.instance.setBoolean("DIRTY_SHUTDOWN", true)
        Log.info(TAG, "onForeground")

        updateChannelMemberLastActive()
        updateUserLastActive()
        ChannelsApplicationManager.retryIncompleteUploads()
        // Entering the foreground removes any shown MEMBER_VIEWED_POST notifications.
        NotificationController.clearNotificationForPushType(
            applicationContext,
            PushType.MEMBER_VIEWED_POST
        )
    }

    override fun onBackground() {
        // Clearing the flag marks this as an orderly move out of the foreground.
        Preferences.instance.setBoolean("DIRTY_SHUTDOWN", false)
        Log.info(TAG, "onBackground")
        ChannelsApplicationManager.retryIncompleteUploads()
    }

    fun reportCrashDetected(dirtyShutdown: Boolean) {
        Log.error(
            TAG,
            "CrashDetected(dirtyShutdown = $dirtyShutdown)"
        )
        if (UserManager.isSignedIn()) {
            // With no stored channel, the crash is reported without channel context.
            when (val channelId = Preferences.instance.getString("CURRENT_CHANNEL_ID", null).value) {
                null -> UserAnalytics.crashDetected(dirtyShutdown)
                else -> {
                    // The channel lookup runs inside the launched coroutine, so this method
                    // returns before the analytics event is sent.
                    GlobalScope.launch(Dispatchers.Main) {
                        val channelRepository = ChannelRepository()
                        val channel = channelRepository.getChannelSynchronous(channelId)
                        // If the stored id no longer finds a channel, the report falls back to the
                        // form without a channel.
                        if (channel != null) {
                            val channelMemberRepository = ChannelMemberRepository()
                            val channelMember = channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
                            UserAnalytics.crashDetected(dirtyShutdown, channel, channelMember)
                        } else {
                            UserAnalytics.crashDetected(dirtyShutdown)
                        }
                    }
                }
            }
        } else {
            UserAnalytics.crashDetected(dirtyShutdown)
        }
    }

    fun updateChannelMemberLastActive() {
        if (UserManager.isSignedIn()) {
            val channelId = Preferences.instance.getString("CURRENT_CHANNEL_ID", null).value
            if (channelId != null) {
                // Unlike the crash report, this work runs on Dispatchers.Default and sends nothing
                // to analytics.
                GlobalScope.launch(Dispatchers.Default) {
                    val channelRepository = ChannelRepository()
                    val channel = channelRepository.getChannelSynchronous(channelId)
                    if (channel != null) {
                        val channelMemberRepository = ChannelMemberRepository()
                        channelMemberRepository.updateUserLastActive(channel)
                    }
                }
            }
        }
    }

    fun updateUserLastActive() {
        // Users who are signed out get no last-active update.
        if (UserManager.isSignedIn()) {
            val userRepository = UserRepository()
            userRepository.updateUserLastActive()
        }
    }

    companion object {
        private const val TAG = "ChannelsApplication"
    }
}
