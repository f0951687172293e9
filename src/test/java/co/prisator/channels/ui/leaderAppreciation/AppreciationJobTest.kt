package co.prisator.channels.ui.leaderAppreciation

import android.app.NotificationManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.notifications.ChannelsFirebaseMessagingService
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Jobs 41, 44-45: appreciation cards between a member and the leader. */
@RunWith(RobolectricTestRunner::class)
class AppreciationJobTest {
    private val store = FirebaseFirestore.getInstance()

    @Before
    @After
    fun cleanState() = StartApp.reset()

    @Test
    fun appreciationPushTapShowsTheCardToTheLeader() {
        val uid = StartApp.signInMember("+15550241", "Pottery")
        store.document("channels/pottery").update("user_id", uid)
        store.document("channels/pottery/members/$uid").update("role", "leader")
        store.document("channels/pottery/members/fan").set(mapOf("user_id" to "fan", "role" to "subscriber",
            "status" to "active", "joined_at" to Date(), "username" to "Robin Fan"))
        store.document("channels/pottery/appreciations/a1").set(mapOf("id" to "a1", "channel_id" to "pottery",
            "recipient_id" to uid, "creator_id" to "fan", "card_type" to "grateful", "created_at" to Date(), "updated_at" to Date(),
            "is_deleted" to false, "message" to mapOf("id" to "a1", "primary" to true, "video_name" to "a1.mp4",
                "thumbnail_name" to "a1.jpg", "creator_id" to "fan", "created_at" to Date(), "video_upload_complete" to true,
                "thumb_upload_complete" to true)))
        FirebaseRemoteConfig.REMOTE_VALUES["leader_appreciations"] = "pottery"
        StartApp.launch()

        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "NEW_APPRECIATION", "channel_id" to "pottery",
            "appreciation_id" to "a1", "push_id" to "push-a1", "title" to "New card", "body" to "Robin sent you a card")).build()
        Robolectric.buildService(ChannelsFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        StartApp.settle { manager.allNotifications.firstOrNull() }!!.contentIntent.send()
        val main = StartApp.next() as FragmentActivity

        val card = StartApp.settle {
            main.supportFragmentManager.fragments.firstNotNullOfOrNull {
                it.childFragmentManager.findFragmentByTag("LeaderAppreciationPlaybackFragment")?.view
            }?.takeIf { it.findViewById<TextView>(R.id.sender_user_name).text.isNotEmpty() }
        }!!
        assertEquals("Robin", card.findViewById<TextView>(R.id.sender_user_name).text.toString())
        assertEquals(R.drawable.appreciation_card_grateful,
            shadowOf(card.findViewById<ImageView>(R.id.card_image).drawable).createdFromResId)
    }
}
