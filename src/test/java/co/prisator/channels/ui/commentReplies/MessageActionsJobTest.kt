/*
 * Tests message actions on a comment thread against the fake Firestore. Each test seeds channel
 * film-club, post p1 and comment c1 with replies or flags, opens the screen, runs items from the
 * message's popup menu and polls both Firestore paths and view state. Helpers find a message's row
 * by the id of its MessageCellItem, so every lookup reads the RecyclerView as it is now. menu
 * clicks the cell's menu button and returns Robolectric's latest popup; flag and delete actions
 * are answered with StartApp.confirm.
 */
package co.prisator.channels.ui.commentReplies

import android.app.NotificationManager
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.notifications.ChannelsFirebaseMessagingService
import co.prisator.channels.ui.post.CommentViewItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.xwray.groupie.GroupieViewHolder
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** On a comment thread (CommentRepliesActivity): a member's message actions; a leader moderating a flag. */
@RunWith(RobolectricTestRunner::class)
class MessageActionsJobTest {
    /**
     * A getter, so every use fetches the instance afresh instead of one captured when the test
     * object was built.
     */
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Comment c1 on post p1; its replies and flags live in subcollections below this path.
     */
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
        // Opening from the reply count leads to the comment's thread; the cast fails if any other
        // screen opens.
        val thread = StartApp.tap(post, "1 reply") as CommentRepliesActivity
        // Replies added while the thread shows reach its replies header.
        StartApp.putMessage("$comment/replies/r2", "leader-film-club")
        // With r1 plus these two replies the header must read 3 replies; takeIf keeps settle
        // polling until the text matches.
        StartApp.putMessage("$comment/replies/r3", "leader-film-club")
        assertNotNull(StartApp.settle { thread.findViewById<TextView>(R.id.left_text_view).text.toString().takeIf { it == "3 replies" } })

        // Only a message I just uploaded offers its delete button; nobody has liked the leader's comment yet.
        assertFalse(cell(thread, "c1").findViewById<View>(R.id.deleteButton).isShown)
        // A plain member opening the leader's comment sees neither member management nor the likes
        // list.
        val commentMenu = menu(thread, "c1")
        assertFalse(commentMenu.findItem(R.id.messageManageMembersMenuOption).isVisible)
        assertFalse(commentMenu.findItem(R.id.messageViewMessageLikesMenuOption).isVisible)
        // The flag button marks a message I flagged; the menu offers Flag or Remove flag, not both.
        assertFalse(flagShown(thread))
        // Flagging asks for confirmation, then must both write flags under my uid and show the
        // flag button.
        commentMenu.performIdentifierAction(R.id.messageFlagMenuOption, 0)
        StartApp.confirm()
        assertTrue(waitUntil { exists("$comment/flags/$me") && flagShown(thread) })
        // The menu is reopened, since its items are set when it is shown.
        val flaggedMenu = menu(thread, "c1")
        assertFalse(flaggedMenu.findItem(R.id.messageFlagMenuOption).isVisible)
        assertTrue(flaggedMenu.findItem(R.id.messageRemoveFlagMenuOption).isVisible)
        // Removing a flag needs no confirmation.
        flaggedMenu.performIdentifierAction(R.id.messageRemoveFlagMenuOption, 0)
        assertTrue(waitUntil { !exists("$comment/flags/$me") && !flagShown(thread) })

        // My own reply counts as viewed (its background), though no viewer record exists.
        assertEquals(thread.getColor(R.color.transparent_blue), StartApp.settle { (cell(thread, "r1").background as? ColorDrawable)?.color })
        // On my own reply the menu offers Delete.
        val replyMenu = menu(thread, "r1")
        assertTrue(replyMenu.findItem(R.id.messageDeleteMenuOption).isVisible)
        replyMenu.performIdentifierAction(R.id.messageDeleteMenuOption, 0)
        StartApp.confirm()
        // Delete asks for confirmation; the reply document must then be gone.
        assertTrue(waitUntil { !exists("$comment/replies/r1") })
    }

    @Test
    fun leaderOpensFlaggedCommentFromPushAndDeletesIt() {
        val me = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550400").uid
        // Puts the signed-in user into the channel in the leader role.
        StartApp.putInChannel(me, "+15550400", "Film Club", "leader")
        StartApp.putPost("film-club", "p1", "Week one", leaderId = me)
        StartApp.putMember("film-club", "ann", "Ann")
        // The profile image URL is set before launch, so the cell's thumbnail can be checked
        // against it.
        store.document("channels/film-club/members/ann").update("profile_image_url", "ann-face.jpg")
        StartApp.putMessage(comment, "ann", "audio_only" to true)
        // Two other members flag the comment; the leader has not flagged it.
        store.document("$comment/flags/bob").set(mapOf("id" to "bob", "created_at" to Date()))
        store.document("$comment/flags/cy").set(mapOf("id" to "cy", "created_at" to Date()))
        // The app is running before the push arrives.
        StartApp.launch()

        val push = RemoteMessage.Builder("app@fcm").setData(mapOf("type" to "MESSAGE_FLAGGED", "channel_id" to "film-club",
            "post_id" to "p1", "message_id" to "c1", "push_id" to "push-40", "title" to "Flagged", "body" to "A comment was flagged")).build()
        Robolectric.buildService(ChannelsFirebaseMessagingService::class.java).create().get().onMessageReceived(push)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Tapping the first posted notification records the start of the screen it names.
        StartApp.settle { manager.allNotifications.firstOrNull() }!!.contentIntent.send()
        // The next started Intent is opened as an activity, which must be the comment thread.
        val thread = StartApp.open(StartApp.next()) as CommentRepliesActivity

        // An audio note shows its creator's photo and offers no video to save.
        assertNotNull(StartApp.settle { item(thread, "c1").viewModel.thumbUrl.value?.takeIf { "ann-face.jpg" in it } })
        val menu = menu(thread, "c1")
        assertTrue(menu.findItem(R.id.messageManageMembersMenuOption).isVisible)
        assertFalse(menu.findItem(R.id.messageSaveVideoMenuOption).isVisible)
        assertTrue(menu.findItem(R.id.messageRemoveFlagMenuOption).isVisible)
        // The leader sees members' flags on the cell; the removal clears every member's flag on the message.
        assertTrue(waitUntil { flagShown(thread) })
        menu.performIdentifierAction(R.id.messageRemoveFlagMenuOption, 0)
        // The leader's removal must delete both members' flags, not only one, and hide the flag
        // button.
        assertTrue(waitUntil { !exists("$comment/flags/bob") && !exists("$comment/flags/cy") && !flagShown(thread) })
        // The menu is opened again because the earlier one reflects the state before the flags
        // were removed.
        menu(thread, "c1").performIdentifierAction(R.id.messageDeleteMenuOption, 0)
        StartApp.confirm()
        // Deleting the comment removes its document.
        assertTrue(waitUntil { !exists(comment) })
    }

    /** On the post screen: a member removes their own flag from a comment, and is told it was removed. */
    @Test
    fun memberRemovesOwnFlagOnThePostScreen() {
        val me = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550262").uid
        StartApp.putInChannel(me, "+15550262", "Film Club")
        StartApp.putPost("film-club", "p1", "Week one")
        StartApp.putMessage(comment, "leader-film-club")
        // The member's flag exists before launch, so the post screen starts with the comment
        // flagged.
        store.document("$comment/flags/$me").set(mapOf("id" to me, "created_at" to Date()))
        val post = StartApp.tap(StartApp.launch(), "Week one")
        // On the post screen the comment is a CommentViewItem row with its own menu button and
        // popup.
        StartApp.click(StartApp.row(post) { it is CommentViewItem }.findViewById<View>(R.id.menu_button))
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The Remove flag item may show only once the flag has been read, so its visibility is
        // polled.
        assertTrue(waitUntil { menu.findItem(R.id.menu_action_remove_flag).isVisible })
        menu.performIdentifierAction(R.id.menu_action_remove_flag, 0)
        assertTrue(waitUntil { !exists("$comment/flags/$me") })
        // The removal is announced with the post_restored string as a toast.
        assertEquals(post.getString(R.string.post_restored), StartApp.settle { ShadowToast.getTextOfLatestToast() })
    }

    /**
     * isShown is true only when the view and every ancestor are visible, so a hidden cell reads as
     * not flagged.
     */
    private fun flagShown(thread: CommentRepliesActivity) = cell(thread, "c1").findViewById<View>(R.id.flagButton).isShown

    /**
     * True while a document exists at the path; the result is read at once, with nothing awaited.
     */
    private fun exists(path: String) = store.document(path).get().result.exists()

    /**
     * takeIf turns false into null so settle keeps polling; the final null becomes false so
     * assertTrue reports the failure.
     */
    private fun waitUntil(check: () -> Boolean) = StartApp.settle { check().takeIf { it } } ?: false

    /** The cell of the message [id], and its item. */
    private fun cell(thread: CommentRepliesActivity, id: String) = StartApp.row(thread) { (it as? MessageCellItem)?.viewModel?.message?.id == id }

    /**
     * The row's RecyclerView parent yields its Groupie view holder, whose item is the cell's
     * MessageCellItem.
     */
    private fun item(thread: CommentRepliesActivity, id: String) = cell(thread, id).let { (it.parent as RecyclerView).getChildViewHolder(it) as GroupieViewHolder }.item as MessageCellItem

    /** Opens the overflow menu of the message [id]'s cell; returns the menu once its items have settled. */
    private fun menu(thread: CommentRepliesActivity, id: String): Menu {
        // Each call clicks the current cell's menu button, so the popup is built from the
        // message's current state.
        StartApp.click(cell(thread, id).findViewById<View>(R.id.menuButton))
        // The check never yields a value, so settle runs out its whole wait and pending UI work
        // finishes before the menu is read.
        StartApp.settle<Unit> { null }
        // The popup is read from Robolectric's record of the most recent one, not from the view.
        return ShadowPopupMenu.getLatestPopupMenu().menu
    }

}
