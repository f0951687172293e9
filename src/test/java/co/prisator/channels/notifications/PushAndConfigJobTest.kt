/*
 * Tests how the app handles pushes and the Remote Config startup gate under Robolectric. Most push
 * tests sign in a member of morning-yoga with post p1 and hand a RemoteMessage to
 * ChannelsFirebaseMessagingService. They then read the posted notification from the shadow
 * NotificationManager, fire its content intent and check the last Intent in the stack
 * SplashActivity receives. Other tests pass push data to StartApp.launch, or set REMOTE_VALUES
 * before launch, and check which screen starts.
 */
package co.prisator.channels.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import co.prisator.channels.ui.dday.DDayActivity
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.ui.signin.ForceUpgradeActivity
import co.prisator.channels.ui.splash.SplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Date

/** A push posts a notification that opens its screen, and a tray tap lands on the same screen; a cache-reset
 *  push empties the cache; Remote Config forces an upgrade or d-day. */
@RunWith(RobolectricTestRunner::class)
class PushAndConfigJobTest {
    /**
     * Runs both before and after every test, so data, sign-in and config values set by one test
     * are cleaned away around it.
     */
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun newPostPushPostsNotificationThatOpensThePost() {
        // The push names post p1 in morning-yoga, so that post and the signed-in membership must
        // exist before the push arrives.
        putMemberWithPost()
        // The last Intent in the returned stack is the screen the tap ends on; the ones before it
        // form the back stack beneath it.
        val stack = tapNotificationOf(mapOf("type" to "NEW_POST", "post_id" to "p1", "title" to "New post", "body" to "Stretch"))
        assertEquals(PostActivity::class.java.name, stack.last().component?.className)
    }

    @Test
    fun trayTapLandsOnTheStackOfTheInAppTap() {
        putMemberWithPost()
        // The same data is given straight to launch, as a tap on a system tray notification
        // delivers it, with the channel_id and push_id that tapNotificationOf adds.
        val push = mapOf("type" to "NEW_POST", "channel_id" to "morning-yoga", "post_id" to "p1", "push_id" to "push-1")
        // launch returns the started activity, so the in-app path and the tray path must both end
        // on PostActivity.
        assertEquals(PostActivity::class.java, StartApp.launch(push).javaClass)
    }

    @Test
    fun chatInvitationPushOpensTheActivityTab() {
        putMemberWithPost()
        // This push carries only a channel, no post, so it leads to the main screen rather than a
        // post.
        val main = StartApp.launch(mapOf("type" to "CHAT_INVITATION", "channel_id" to "morning-yoga", "push_id" to "push-2"))
        // takeIf gives null until the notifications tab is selected, which keeps settle retrying;
        // if the tab is never selected the null fails the assert.
        assertEquals(R.id.navNotificationsTab, StartApp.settle { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId.takeIf { it == R.id.navNotificationsTab } })
    }

    @Test
    fun newExtraPushPostsNotificationThatOpensTheExtra() {
        putMemberWithPost()
        // The extra's document, with upload_complete true, must be in place before the push so the
        // preview screen has something to open.
        FirebaseFirestore.getInstance().document("channels/morning-yoga/extras/e1").set(mapOf(
            "id" to "e1", "channel_id" to "morning-yoga", "type" to "photo", "content_type" to "photo", "title" to "Mat",
            "meta" to mapOf("id" to "e1", "image_name" to "e1.jpg"), "upload_complete" to true, "created_at" to Date()))
        // NEW_EXTRA names the item by extra_id where NEW_POST uses post_id.
        val stack = tapNotificationOf(mapOf("type" to "NEW_EXTRA", "extra_id" to "e1", "title" to "New extra", "body" to "Mat"))
        assertEquals(FullScreenPreviewActivity::class.java.name, stack.last().component?.className)
    }

    private fun putMemberWithPost() {
        // The channel created under this name is reached below at the id morning-yoga, led by
        // leader-morning-yoga.
        val phone = "+15550133"
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone).uid
        StartApp.putInChannel(uid, phone, "Morning Yoga")
        val store = FirebaseFirestore.getInstance()
        // Both upload flags are true, so the post counts as fully uploaded.
        store.document("channels/morning-yoga/posts/p1").set(mapOf(
            "id" to "p1", "channel_id" to "morning-yoga", "title" to "Stretch", "created_at" to Date(),
            "video_upload_complete" to true, "thumb_upload_complete" to true, "comments_count" to 0, "creator_id" to "leader-morning-yoga"))
        // The primary message m1 holds the post's own video and thumbnail names.
        store.document("channels/morning-yoga/posts/p1/messages/m1").set(mapOf(
            "id" to "m1", "primary" to true, "video_name" to "m1.mp4", "thumbnail_name" to "m1.jpg", "created_at" to Date(),
            "creator_id" to "leader-morning-yoga", "video_upload_complete" to true, "thumb_upload_complete" to true))
    }

    /** Hands the push to the app's messaging service, taps the notification it posts; gives the stack Splash gets. */
    private fun tapNotificationOf(data: Map<String, String>): List<Intent> {
        // Map plus gives the right side precedence, so a channel_id or push_id passed in data is
        // replaced by morning-yoga and push-1.
        val push = RemoteMessage.Builder("app@fcm").setData(data + mapOf("channel_id" to "morning-yoga", "push_id" to "push-1")).build()
        // The service is created by Robolectric and called directly; no messaging transport is
        // involved.
        Robolectric.buildService(ChannelsFirebaseMessagingService::class.java).create().get().onMessageReceived(push)

        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = StartApp.settle { manager.allNotifications.firstOrNull() }!!
        // android.title is the extra key under which a notification stores its title.
        assertEquals(data["title"], notification.extras.getString("android.title"))

        // Sending the content intent does what a tap on the notification would.
        notification.contentIntent.send()
        // nextStartedActivity removes the recorded start from the queue, so each later call sees
        // the next one.
        val splash = StartApp.settle { shadowOf(app).nextStartedActivity }!!
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        // Splash gets the whole stack to start as a parcelable array under INTENTS; each element
        // is cast back to Intent.
        return splash.getParcelableArrayExtra("INTENTS")!!.map { it as Intent }
    }

    @Test
    fun clearCachePushEmptiesTheCacheAndAnnouncesTheRestart() {
        // A second file is written into the cached video's directory so the sweep must clear more
        // than one file.
        val cached = listOf(StartApp.cachedVideo(), File(StartApp.cachedVideo().parentFile, "m2.mp4").apply { writeText("video") })
        Robolectric.buildService(ChannelsFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "CLEAR_CACHE_SILENT")).build())

        // settle waits until neither file exists and then returns the list, which is not null.
        assertNotNull(StartApp.settle { cached.takeIf { files -> files.none { it.exists() } } })
        assertEquals("Application has been reset and will restart", StartApp.settle { ShadowToast.getTextOfLatestToast() })
        // Once for the whole sweep, not once a file.
        assertEquals(1, ShadowToast.shownToastCount())
        // The app relaunches SplashActivity 3 s later in the same task that then calls exitProcess(0), which would
        // end the test JVM (Robolectric intercepts no exit); the test stops before that task runs.
    }

    @Test
    fun minVersionAboveAppVersionForcesUpgrade() {
        // With only min_version set, launch must stop at the upgrade screen instead of the normal
        // start.
        FirebaseRemoteConfig.REMOTE_VALUES["min_version"] = "0.20.0"
        assertEquals(ForceUpgradeActivity::class.java, StartApp.launch().javaClass)
    }

    @Test
    fun ddayWinsOverForcedUpgrade() {
        // min_version 2.0 alone would force an upgrade; with dday_active true as well, the d-day
        // screen must come first.
        FirebaseRemoteConfig.REMOTE_VALUES.putAll(mapOf("min_version" to "2.0", "dday_active" to "true",
            "shutdown_message_learn_more_url_channel_list" to "https://example.com/farewell"))
        val dday = StartApp.launch()
        assertEquals(DDayActivity::class.java, dday.javaClass)
        StartApp.tap(dday, dday.getString(R.string.dday_read_more))
        // The read-more tap starts an Intent whose data is the configured learn-more URL.
        assertEquals("https://example.com/farewell", StartApp.next().dataString)
    }
}
