/*
 * Seeds Film Club with the signed-in user as leader and with a post p1. Two members, Ann and Bob,
 * are viewers of the post's video, and a comment by Ann is liked by Bob. The test opens the post
 * from Home and checks that its watched-by screen lists both viewers. It then opens the comment's
 * liked-by screen from its popup menu and checks that it lists only Bob.
 */
package co.prisator.channels.ui.viewer

import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.like.LikedByActivity
import co.prisator.channels.ui.post.CommentViewItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Date

/** The leader sees who watched a post (WatchedByActivity) and who liked a comment (LikedByActivity). */
@RunWith(RobolectricTestRunner::class)
class WatchedLikedByJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun leaderSeesWhoWatchedAndWhoLiked() {
        // The signed-in uid is made leader of the channel and of the post below.
        val me = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550320").uid
        StartApp.putInChannel(me, "+15550320", "Film Club", "leader")
        StartApp.putPost("film-club", "p1", "Week one", leaderId = me)
        val store = FirebaseFirestore.getInstance()
        val video = "channels/film-club/posts/p1/messages/p1-video"
        val comment = "channels/film-club/posts/p1/messages/c1"
        // Member ids are the lowercased names, so each viewer document matches a member entry.
        for (name in listOf("Ann", "Bob")) {
            StartApp.putMember("film-club", name.lowercase(), name)
            store.document("$video/viewers/${name.lowercase()}").set(mapOf("id" to name.lowercase(), "is_observer" to false, "last_viewed" to Date()))
        }
        // Ann's comment has likes_count 1 and a single like document, from Bob, so Bob alone
        // should appear as a liker.
        StartApp.putMessage(comment, "ann", "likes_count" to 1)
        store.document("$comment/likes/bob").set(mapOf("id" to "bob", "created_at" to Date()))

        val post = StartApp.tap(StartApp.launch(), "Week one")
        val watched = StartApp.tap(post, "A") as WatchedByActivity
        assertTrue(StartApp.texts(watched.window.decorView).containsAll(listOf("Ann", "Bob")))

        // The menu button is taken from the row whose item is a CommentViewItem.
        StartApp.click(StartApp.row(post) { it is CommentViewItem }.findViewById<View>(R.id.menu_button))
        StartApp.settle { null }
        // The liked-by action is performed on the latest popup menu, which must exist by now.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.menu_action_liked_by, 0)
        val liked = StartApp.follow(post) as LikedByActivity
        // Filtering to the two names ignores other texts on the screen; the list equality fails if
        // Ann shows as well.
        assertEquals(listOf("Bob"), StartApp.texts(liked.window.decorView).filter { it in listOf("Ann", "Bob") })
    }
}
