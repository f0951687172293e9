package co.prisator.channels.ui.commentReplies

import android.app.NotificationManager
import android.view.Menu
import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.notifications.ChannelsFirebaseMessagingService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Date

/** Jobs 26 and 40 on a comment thread (CommentRepliesActivity): a member's message actions; a leader moderating a flag. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MessageActionsJobTest {
    private val store get() = FirebaseFirestore.getInstance()
    private val comment = "channels/film-club/posts/p1/messages/c1"

    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun memberFlagsUnflagsAndDeletesOwnReply() {
        val me = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550260").uid
        StartApp.putInChannel(me, "+15550260", "Film Club")
        StartApp.putPost("film-club", "p1", "Week one")
        StartApp.putMessage(comment, "leader-film-club") // the server counts the reply below into replies_count
        StartApp.putMessage("$comment/replies/r1", me)
        val post = StartApp.tap(StartApp.launch(), "Week one")
        val thread = StartApp.tap(post, "1 reply") as CommentRepliesActivity

        val commentMenu = menu(thread, "c1")
        assertFalse(commentMenu.findItem(R.id.messageManageMembersMenuOption).isVisible)
        commentMenu.performIdentifierAction(R.id.messageFlagMenuOption, 0)
        StartApp.confirm()
        assertTrue(waitUntil { exists("$comment/flags/$me") })
        val flaggedMenu = menu(thread, "c1")
        assertTrue(flaggedMenu.findItem(R.id.messageRemoveFlagMenuOption).isVisible)
        flaggedMenu.performIdentifierAction(R.id.messageRemoveFlagMenuOption, 0)
        assertTrue(waitUntil { !exists("$comment/flags/$me") })

        val replyMenu = menu(thread, "r1")
        assertTrue(replyMenu.findItem(R.id.messageDeleteMenuOption).isVisible)
        replyMenu.performIdentifierAction(R.id.messageDeleteMenuOption, 0)
        StartApp.confirm()
        assertTrue(waitUntil { !exists("$comment/replies/r1") })
    }

    @Test
    fun leaderOpensFlaggedCommentFromPushAndDeletesIt() {
        val me = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550400").uid
        StartApp.putInChannel(me, "+15550400", "Film Club", "leader")
        StartApp.putPost("film-club", "p1", "Week one", leaderId = me)
        StartApp.putMember("film-club", "ann", "Ann")
        StartApp.putMessage(comment, "ann")
        store.document("$comment/flags/bob").set(mapOf("id" to "bob", "created_at" to Date()))
        StartApp.launch()

        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "MESSAGE_FLAGGED", "channel_id" to "film-club",
            "post_id" to "p1", "message_id" to "c1", "push_id" to "push-40", "title" to "Flagged", "body" to "A comment was flagged")).build()
        Robolectric.buildService(ChannelsFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        StartApp.settle { manager.allNotifications.firstOrNull() }!!.contentIntent.send()
        val thread = StartApp.open(StartApp.next()) as CommentRepliesActivity

        val menu = menu(thread, "c1")
        assertTrue(menu.findItem(R.id.messageManageMembersMenuOption).isVisible)
        assertTrue(menu.findItem(R.id.messageRemoveFlagMenuOption).isVisible)
        menu.performIdentifierAction(R.id.messageDeleteMenuOption, 0)
        StartApp.confirm()
        assertTrue(waitUntil { !exists(comment) })
    }

    private fun exists(path: String) = store.document(path).get().result.exists()

    private fun waitUntil(check: () -> Boolean) = StartApp.settle { check().takeIf { it } } ?: false

    /** Opens the overflow menu of the message [id]'s cell; returns the menu once its items have settled. */
    private fun menu(thread: CommentRepliesActivity, id: String): Menu {
        StartApp.row(thread) { (it as? MessageCellItem)?.viewModel?.message?.id == id }.findViewById<View>(R.id.menuButton).performClick()
        StartApp.settle<Unit> { null }
        return ShadowPopupMenu.getLatestPopupMenu().menu
    }

}
