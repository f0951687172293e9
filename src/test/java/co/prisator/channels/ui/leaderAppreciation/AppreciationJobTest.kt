/*
 * Walks appreciation cards between a member and the leader of the pottery channel in Robolectric,
 * with StartApp.Recorder installed as a shadow. A leader taps a card's push and sees the sender
 * and card image; a member sends a card with an audio note from the Home menu, deletes it from the
 * banner, gets the sheets back after the screen is recreated, and is asked to confirm when closing
 * the send banner. openCards and sendCard build the member's path step by step, with sendCard
 * starting from openCards. sheet searches the fragment managers nested under the screen's
 * fragments for a dialog by tag. Cards are turned on for a channel by putting its id in the
 * leader_appreciations remote value.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.prisator.channels.R

import co.prisator.channels.StartApp
import co.prisator.channels.models.Appreciation
import co.prisator.channels.models.messages.AppreciationMessageWrapper
import co.prisator.channels.notifications.ChannelsFirebaseMessagingService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration
import java.util.Date

/** Appreciation cards between a member and the leader. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartApp.Recorder::class])
class AppreciationJobTest {
    private val store = FirebaseFirestore.getInstance()

    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun appreciationPushTapShowsTheCardToTheLeader() {
        // The signed-in uid becomes the card's recipient below, so the leader opening the push is
        // the one it was sent to.
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550241").uid
        StartApp.putInChannel(uid, "+15550241", "Pottery", "leader")
        StartApp.putMember("pottery", "fan", "Robin Fan")
        // The card arrives already uploaded (both upload flags set), with "fan" as the creator, so
        // the leader's view can show it straight away.
        store.document("channels/pottery/appreciations/a1").set(mapOf("id" to "a1", "channel_id" to "pottery",
            "recipient_id" to uid, "creator_id" to "fan", "card_type" to "grateful", "created_at" to Date(), "updated_at" to Date(),
            "is_deleted" to false, "message" to mapOf("id" to "a1", "primary" to true, "video_name" to "a1.mp4",
                "thumbnail_name" to "a1.jpg", "creator_id" to "fan", "created_at" to Date(), "video_upload_complete" to true,
                "thumb_upload_complete" to true)))
        // The remote value holds the channel id, turning cards on for pottery.
        FirebaseRemoteConfig.REMOTE_VALUES["leader_appreciations"] = "pottery"
        val home = StartApp.launch()

        // The push data carries the type, the channel and card ids and the notification text that
        // the messaging service reads.
        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "NEW_APPRECIATION", "channel_id" to "pottery",
            "appreciation_id" to "a1", "push_id" to "push-a1", "title" to "New card", "body" to "Robin sent you a card")).build()
        // onMessageReceived is called on a created service directly rather than through Firebase
        // messaging delivery.
        Robolectric.buildService(ChannelsFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Sending the first notification's content intent starts the screen that follow then picks
        // up from home.
        StartApp.settle { manager.allNotifications.firstOrNull() }!!.contentIntent.send()
        val main = StartApp.follow(home) as FragmentActivity

        val card = StartApp.settle {
            // The sender's name loads later than the sheet, so the sheet is taken only once that
            // name has text.
            sheet(main, "LeaderAppreciationPlaybackFragment")?.takeIf { it.findViewById<TextView>(R.id.sender_user_name).text.isNotEmpty() }
        }!!
        // Only the first part of the creator's stored name is shown.
        assertEquals("Robin", card.findViewById<TextView>(R.id.sender_user_name).text.toString())
        assertEquals(R.drawable.appreciation_card_grateful,
            shadowOf(card.findViewById<ImageView>(R.id.card_image).drawable).createdFromResId)
    }

    @Test
    fun memberSendsACardFromTheHomeMenu() {
        val (uid, _) = sendCard()
        val card = StartApp.settle(20_000) { store.collection("channels/pottery/appreciations").get().result.documents.firstOrNull() }!!
        // The sent card must come from the member, go to leader-pottery, be the second card
        // (inspire) and be marked audio-only after the audio note.
        assertEquals(listOf(uid, "leader-pottery", "inspire", true), listOf(card.getString("creator_id"),
            card.getString("recipient_id"), card.getString("card_type"), card.getBoolean("message.audio_only")))
        val sent = card.toObject(Appreciation::class.java)!!
        // The wrapper gives the storage reference the app uses for the message's video; the
        // uploaded bytes must equal StartApp.mp4().
        assertArrayEquals(StartApp.mp4(), StartApp.storedOnceUploaded(AppreciationMessageWrapper("pottery", sent.id, sent.message).cacheItem.videoFileReference))
    }

    @Test
    fun memberDeletesTheSentCardFromTheBanner() {
        val (_, main) = sendCard()
        val card = StartApp.settle(20_000) { store.collection("channels/pottery/appreciations").get().result.documents.firstOrNull() }!!
        // The banner appears only after the card is sent, so the click waits for it to be shown.
        StartApp.click(StartApp.settle { main.findViewById<View>(R.id.banner_root)?.takeIf { it.isShown } }!!)
        StartApp.click(StartApp.settle { sheet(main, "APPRECIATION_PLAYBACK_FRAG") }!!.findViewById<View>(R.id.delete_btn))
        StartApp.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Deleting marks the card with is_deleted rather than removing its document, so the wait
        // is on that flag becoming true.
        assertEquals(true, StartApp.settle { store.document(card.reference.path).get().result.getBoolean("is_deleted")?.takeIf { it } })
    }

    /** A member opens the card sheet from the Home menu and turns the phone: the sheet shows again on the new screen. */
    @Test
    fun cardSheetShowsAgainWhenTheScreenIsRecreated() {
        val (_, main) = openCards()
        StartApp.settle { sheet(main, "APPRECIATION_BOTTOM_FRAG") }!!
        // recreate returns the new activity, and the sheet is looked for on that one, not on the
        // old one.
        val turned = StartApp.recreate(main)
        assertTrue(StartApp.settle { sheet(turned, "APPRECIATION_BOTTOM_FRAG")?.takeIf { it.isShown } } != null)
    }

    /** A member opens the sent card from the banner and turns the phone: the card shows again on the new screen. */
    @Test
    fun sentCardShowsAgainWhenTheScreenIsRecreated() {
        val (_, main) = sendCard()
        StartApp.click(StartApp.settle(20_000) { main.findViewById<View>(R.id.banner_root)?.takeIf { it.isShown } }!!)
        StartApp.settle { sheet(main, "APPRECIATION_PLAYBACK_FRAG") }!!
        val turned = StartApp.recreate(main)
        assertTrue(StartApp.settle { sheet(turned, "APPRECIATION_PLAYBACK_FRAG")?.takeIf { it.isShown } } != null)
    }

    /** A member who has watched a post closes the send-a-card banner: the app asks to skip the card and the banner goes. */
    @Test
    fun closingTheSendACardBannerAsksToSkipTheCard() {
        val uid = StartApp.member("+15550245", "Pottery")
        StartApp.putPost("pottery", "p1", "Glazes")
        store.document("channels/pottery/posts/p1/messages/p1-video/viewers/$uid").set(mapOf("id" to uid,
            "last_viewed" to Date(System.currentTimeMillis() + 3_600_000), "is_observer" to false))
        FirebaseRemoteConfig.REMOTE_VALUES["leader_appreciations"] = "pottery"
        val main = StartApp.launch()
        StartApp.click(StartApp.settle(20_000) { main.findViewById<View>(R.id.banner_close)?.takeIf { it.isShown } }!!)
        val dialog = StartApp.settle { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!
        assertTrue(main.getString(R.string.appreciation_skip_confirm_title) in StartApp.texts(dialog.window!!.decorView))
        // The block stays null while the close button is still shown, so true comes back only once
        // it is hidden or gone.
        assertTrue(StartApp.settle { true.takeIf { main.findViewById<View>(R.id.banner_close)?.isShown != true } } == true)
    }

    /** A member of a channel with cards on opens the card sheet from the Home menu. */
    private fun openCards(): Pair<String, FragmentActivity> {
        val uid = StartApp.member("+15550244", "Pottery")
        StartApp.putMember("pottery", "leader-pottery", "Alex Lee", "leader")
        FirebaseRemoteConfig.REMOTE_VALUES["leader_appreciations"] = "pottery"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = StartApp.launch() as FragmentActivity
        StartApp.click(main.findViewById<View>(R.id.toolbar_button_menu))
        // The popup's own listener is called with the item, as a tap on the menu row would do.
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_send_appreciation))
        return uid to main
    }

    /** A member of a channel with cards on picks the second card from the Home menu and records an audio note on it. */
    private fun sendCard(): Pair<String, FragmentActivity> {
        val (uid, main) = openCards()
        val sheet = StartApp.settle { sheet(main, "APPRECIATION_BOTTOM_FRAG") }!!
        // The right arrow moves to the second card; idling the main looper for a second lets the
        // move settle before the note button is tapped.
        StartApp.click(sheet.findViewById<View>(R.id.right_arrow))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartApp.click(sheet.findViewById<View>(R.id.add_note_button))
        StartApp.recordAudio(sheet)
        return uid to main
    }

    /** The view of the sheet (a dialog fragment) shown under [tag] by any of the screen's fragments. */
    private fun sheet(screen: FragmentActivity, tag: String): View? {
        fun find(fragments: List<Fragment>): View? = fragments.firstNotNullOfOrNull {
            // For each fragment the child manager is searched by tag first, then its children,
            // depth first; the first fragment found with a view wins, and the activity's own
            // manager is not searched by tag.
            it.childFragmentManager.findFragmentByTag(tag)?.view ?: find(it.childFragmentManager.fragments)
        }
        return find(screen.supportFragmentManager.fragments)
    }
}
