/*
 * Before each test the store is cleared, a user is signed in and put in the help desk channel with
 * an admin role, and a user document with a pro tier is seeded under the leader-help-desk id. The
 * channel, the current membership and the user are then loaded through the repositories for
 * building screen intents. Each test opens a real screen, walks one help or contact path, and
 * calls supportScreen on the intent that path started. supportScreen checks the session attributes
 * the app set on the SDK and returns the texts the SDK's screen renders, whose first entry names
 * which SDK screen opened.
 */
package co.prisator.channels.util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp.Companion.putInChannel
import co.prisator.channels.StartApp.Companion.settle
import co.prisator.channels.StartApp.Companion.click
import co.prisator.channels.StartApp.Companion.next
import co.prisator.channels.StartApp.Companion.row
import co.prisator.channels.StartApp.Companion.texts
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.ui.settings.SettingsActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.melvinia.beacon.Beacon
import com.melvinia.beacon.ui.BeaconActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Date

/** The app's help and contact paths open the support-chat SDK's screen with what the app asked for. */
@RunWith(RobolectricTestRunner::class)
class HelpContactTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repositories = RepositoryBundle()

    /**
     * Runs the suspend block on the IO dispatcher and waits for its result inside settle; a null
     * result becomes an AssertionError, so setup stops at the first object that fails to load.
     */
    private fun <T : Any> load(block: suspend () -> T?): T {
        var value: T? = null
        GlobalScope.launch(Dispatchers.IO) { value = block() }
        return settle { value } ?: throw AssertionError("nothing loaded")
    }

    private fun Activity.clickRow(textRes: Int) = click(row(this, textRes))

    private lateinit var uid: String
    private lateinit var channel: Channel
    private lateinit var member: ChannelMember
    private lateinit var user: User

    @Before
    fun memberOfAChannelWithAProLeader() {
        FirebaseFirestore.clearForTests()
        uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550123").uid
        putInChannel(uid, "+15550123", "Help Desk")
        // an admin of the channel (who sees the post's menu); posts play in the screen itself (Robolectric binds no service)
        FirebaseFirestore.getInstance().document("channels/help-desk/members/$uid").set(mapOf("role" to "admin"), SetOptions.merge())
        FirebaseFirestore.getInstance().document("channels/help-desk")
            .set(mapOf("settings" to mapOf("post_background_audio" to false)), SetOptions.merge())
        FirebaseFirestore.getInstance().document("users/leader-help-desk").set(mapOf(
            "id" to "leader-help-desk", "first_name" to "Lee", "email" to "lee@example.com", "platform" to mapOf("tier" to "pro")))
        // Order matters: the membership load needs the loaded channel.
        channel = load { repositories.channelRepository.getChannelSynchronous("help-desk") }
        member = load { repositories.channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel) }
        user = load { repositories.userRepository.getUserSynchronous(uid) }
    }

    /** The support screen that was started: its shown texts; the session attributes must name [source] (and the message reported). */
    private fun supportScreen(source: String, messageId: String? = null): List<String> {
        // next hands back the next intent the app started, which must target the SDK's
        // BeaconActivity.
        val beacon = next()
        assertEquals(BeaconActivity::class.java.name, beacon.component?.className)
        // The attributes are read from the SDK's session, so they show what the app set before
        // starting that screen.
        val attributes = Beacon.getSessionAttributes()
        assertEquals(uid, attributes["User ID:"])
        assertEquals("help-desk", attributes["Channel ID:"])
        // The source differs per path: contact_support_menu, dialog_post_invalid_link_error and
        // post_menu in the tests below.
        assertEquals(source, attributes["Problem Report Source:"])
        // The only pro tier seeded is in the leader-help-desk user document from setup.
        assertEquals("pro", attributes["Leader Subscription Type:"])
        // messageId defaults to null, so a path that reports no message must leave this attribute
        // unset.
        assertEquals(messageId, attributes["Message ID:"])
        // The started intent is replayed into a real BeaconActivity so the texts it renders can be
        // compared.
        return texts(Robolectric.buildActivity(BeaconActivity::class.java, beacon).setup().get().window.decorView)
    }

    @Test
    fun settingsHelpContactSupportOpensTheAskScreenWithTheMembersForm() {
        Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.getIntent(app, channel, member, user))
            .setup().get().clickRow(R.string.faq_help_about_us)
        // The help row opens an intermediate screen whose class is taken from the started intent
        // rather than named here; the cast below is unchecked because Class.forName returns
        // Class<*>.
        val submenu = next()
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(submenu.component!!.className) as Class<Activity>, submenu)
            .setup().get().clickRow(R.string.faq_contact_support)

        assertEquals(listOf("Screen: ASK", "Name: Sam", "Email: sam@example.com", "Subject: Help Desk"),
            supportScreen("contact_support_menu"))
    }

    /** PostActivity showing the channel's post p1, as a tap on it opens it. */
    private fun postScreen(): PostActivity {
        val now = Date()
        val store = FirebaseFirestore.getInstance()
        store.document("channels/help-desk/posts/p1").set(mapOf(
            "id" to "p1", "channel_id" to "help-desk", "title" to "Welcome", "created_at" to now,
            "creator_id" to "leader-help-desk", "video_upload_complete" to true, "thumb_upload_complete" to true))
        // m1 is the post's primary message; its id is what the post menu path must report as the
        // Message ID attribute.
        store.document("channels/help-desk/posts/p1/messages/m1").set(mapOf(
            "id" to "m1", "primary" to true, "created_at" to now, "creator_id" to "leader-help-desk",
            "video_name" to "m1.mp4", "thumbnail_name" to "m1.jpg", "video_upload_complete" to true, "thumb_upload_complete" to true))
        val post = load { repositories.postRepository.getPostSynchronous("help-desk", "p1") }
        val postMessage = load { repositories.postMessageRepository.getPostMessageSynchronous("help-desk", "p1") }
        return Robolectric.buildActivity(PostActivity::class.java,
            PostActivity.getIntent(app, channel, post, postMessage, false, member, user)).setup().get()
    }

    @Test
    fun invalidLinkDialogInAPostOffersTheContactForm() {
        // what a tapped link in the post hands over when it is no web address
        postScreen().onAttachmentUrlClicked("video-hub.example/channels")
        // The dialog's positive button is the one that leads on to the contact form.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

        assertEquals(listOf("Screen: CONTACT_FORM_SCREEN", "Name: Sam", "Email: sam@example.com", "Subject: Help Desk"),
            supportScreen("dialog_post_invalid_link_error"))
    }

    @Test
    fun postMenuContactUsReportsThatPost() {
        click(postScreen().findViewById<View>(R.id.overflowBtn))
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_action_contact_us, 0)

        // Only the first text, the SDK screen name, is checked on this path.
        assertEquals("Screen: CONTACT_FORM_SCREEN", supportScreen("post_menu", messageId = "m1").first())
    }
}
