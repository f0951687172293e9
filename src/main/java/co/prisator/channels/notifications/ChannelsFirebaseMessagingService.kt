/*
 * Receives Firebase Cloud Messaging pushes and gives each one of four outcomes: a cache wipe
 * followed by an app restart, removal of an earlier notification named by delete_id, a posted
 * notification, or only a log line. Lookups and display run in coroutines on serviceScope.
 * processNotification loads the channel and the current user's membership through the shared
 * repository bundle and passes them to the NotificationController. It then gives the controller's
 * result to NotificationBuilder for display. onNewToken sends a refreshed token only when a device
 * id is stored and a user is signed in.
 */
package co.prisator.channels.notifications

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.device.DeviceRepository
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.system.exitProcess

class ChannelsFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "ChannelsFirebaseMessagingService"
    }

    private val _resourceProvider: NotificationResourceProviderIntf = NotificationResourceProvider(this)
    /**
     * The main dispatcher is combined with a SupervisorJob, so a launch that throws does not
     * cancel its siblings, and a failed analytics log cannot stop a later notification.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val _repositoryBundle: RepositoryBundleIntf = RepositoryBundle()

    /**
     * Declared after _resourceProvider and _repositoryBundle because property initializers run top
     * to bottom, so earlier placement would pass nulls.
     */
    private val _controller = NotificationController(
        _resourceProvider,
        _repositoryBundle
    )

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val pushNotification = remoteMessage.notification
        val originalPushId = data["delete_id"]

        // A push is handled only if its data map is non-empty and carries something actionable: a
        // notification payload, a title or body, a delete_id, or the cache-clear type. A null type
        // makes equals return false rather than throw.
        if (!data.isEmpty() && (pushNotification != null || data["title"] != null || data["body"] != null || originalPushId != null || data["type"].equals("CLEAR_CACHE_SILENT"))) {

            logPushReceived(data)

            Log.info(TAG, "Received push notification", mapOf(ChannelsKey.PUSH_TYPE to data["type"]))

            // Checked first, so a cache-clear push wins even when it also carries delete_id;
            // otherwise any delete_id means cancel rather than show.
            if (data["type"].equals("CLEAR_CACHE_SILENT")) {
                clearLocalCacheAndRestart()
            } else if (originalPushId == null) {
                processNotification(pushNotification, data)
            } else {
                NotificationController.clearNotificationForPushId(applicationContext, originalPushId)
            }

        } else if (data["type"].equals("NEW_POST_SILENT")) {
            // do nothing
        } else {
            // Reached for empty data and for data-only pushes with none of the fields above whose
            // type is not NEW_POST_SILENT.
            Log.warning(TAG, "Received push notification with no data", mapOf(ChannelsKey.PUSH_TYPE to data["type"]))
        }
    }

    private fun clearLocalCacheAndRestart() {
        val application = ChannelsApplicationManager
        val cacheSizePrior = application.itemCache.cacheSize()

        // The lambda runs once clearing finishes, and the size is read before and after so the log
        // shows both.
        application.itemCache.clearCache(true) {
            Log.info(TAG, "Cache Cleared: $cacheSizePrior --> ${application.itemCache.cacheSize()}")

            //Notify user about the situation
            Handler(Looper.getMainLooper()).postDelayed({
                // The toast is posted to the main looper so that it runs on the main thread
                // whichever thread invokes the clear callback; the zero delay only queues it.
                Toast.makeText(
                        application.applicationContext,
                        "Application has been reset and will restart",
                        Toast.LENGTH_LONG
                ).show()
            }, 0)

            // The 3000 ms delay leaves the long toast visible before the process dies, and using
            // the same looper keeps the toast ahead of the restart.
            Handler(Looper.getMainLooper()).postDelayed({
                //relaunch application and exit current process
                val mainIntent = application.applicationContext.packageManager.getLaunchIntentForPackage(application.applicationContext.packageName)
                mainIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // NEW_TASK is required to start an activity from a non-Activity context; CLEAR_TOP
                // drops any activities above the launched one.
                mainIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                application.applicationContext.startActivity(mainIntent)
                // The process ends right after the launch request, so the relaunched activity does
                // not reuse this process's in-memory state.
                exitProcess(0)
            }, 3000)
        }
    }

    /**
     * This analytics log is fire-and-forget. It stops silently unless type, channel_id and push_id
     * are all present and non-empty, the type exactly matches a PushType constant name (a
     * lowercase spelling is dropped), and the channel loads.
     */
    private fun logPushReceived(data: Map<String, String>) = serviceScope.launch {
        val typeString = data["type"] ?: return@launch
        if (typeString.isEmpty()) {
            return@launch
        }

        val channelId = data["channel_id"] ?: return@launch
        if (channelId.isEmpty()) {
            return@launch
        }

        val pushId = data["push_id"] ?: return@launch
        if (pushId.isEmpty()) {
            return@launch
        }

        val pushType = PushType.values().firstOrNull { it.name == typeString } ?: return@launch

        val channel = _repositoryBundle.channelRepository.getChannelSynchronous(channelId) ?: return@launch

        ChannelsAnalytics.pushReceived(channel, pushId, pushType, UserManager.currentUserId)
    }

    override fun onNewToken(token: String) {
        Log.info(TAG, "New token")

        // The empty default sends a missing DEVICE_ID into the isNullOrEmpty check, and in that
        // case, or when signed out, the token is not sent from here.
        val deviceId = Preferences.instance.getString("DEVICE_ID", "").value
        if (!deviceId.isNullOrEmpty() && UserManager.isSignedIn()) {
            val deviceRepository = DeviceRepository()
            // The completion callback is empty, so a failed update is neither retried nor logged
            // here.
            deviceRepository.createOrUpdateDevice(UserManager.currentUserId, deviceId, token) {}
        }
    }

    private fun processNotification(
        notification: RemoteMessage.Notification?,
        data: Map<String, String>
    ) = serviceScope.launch {
        val channel = _repositoryBundle.channelRepository.getChannelSynchronous(data["channel_id"])
        // Membership is looked up only when the channel resolved; otherwise both reach the
        // controller as null.
        val channelMember = if (channel == null) {
            null
        } else {
            _repositoryBundle.channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
        }

        val notificationParams = NotificationParams(
                type = data["type"],
                channelId = data["channel_id"],
                postId = data["post_id"],
                messageId = data["message_id"],
                replyId = data["reply_id"],
                joinedUserId = data["joined_user_id"],
                questionId = data["question_id"],
                welcomeId = data["welcome_id"],
                extraId = data[ChannelsKey.EXTRA_ID.underlying],
                appreciationId = data["appreciation_id"],
                pushId = data["push_id"]
        )

        // Notification-payload fields take precedence over data fields, and a missing title or
        // body becomes "". For example, a payload title "Hi" with data title "Yo" gives "Hi".
        val image: Uri? = notification?.imageUrl ?: data["media_url"]?.let { Uri.parse(it) }
        val title = notification?.title ?: data["title"] ?: ""
        val body = notification?.body ?: data["body"] ?: ""

        val notificationData = _controller.processNotification(
                channel,
                notificationParams,
                true,
                title,
                body,
                image,
                channelMember
        )

        // A null result from the controller means nothing is shown for this push.
        notificationData ?: return@launch

        val notificationBuilder = NotificationBuilder(
                this@ChannelsFirebaseMessagingService,
                notificationData.pushId,
                notificationData.type,
                notificationData.thumbnail,
                notificationData.title,
                notificationData.body,
                System.currentTimeMillis(),
                notificationData.pendingIntent
        )

        notificationBuilder.showNotification()
    }
}
