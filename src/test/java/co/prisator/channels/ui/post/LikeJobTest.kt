/*
 * Likes, then unlikes, a leader's comment on a post as a member, checking both the like button's
 * drawable and the stored Firestore state. The test seeds the membership, the post and the
 * comment, then opens the post from the Posts feed. It finds the comment's row in the Groupie
 * adapter and clicks its like button twice. After each click it waits for the drawable to change
 * before reading likes_count and the liker's likes document.
 */
package co.prisator.channels.ui.post

import android.view.View
import android.widget.ImageButton
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.google.firebase.firestore.FirebaseFirestore
import com.xwray.groupie.GroupAdapter
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A member likes, then unlikes, the leader's comment on a post; the like icon follows the server's likes_count. */
@RunWith(RobolectricTestRunner::class)
class LikeJobTest {
    /**
     * Runs before and after the test, so the seeded channel, post and comment do not leak into
     * other tests.
     */
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun likeThenUnlikeComment() {
        val uid = StartApp.member("+15550177", "Film Club")
        StartApp.putPost("film-club", "p1", "Week one", "", StartApp.wav(1000))
        val comment = FirebaseFirestore.getInstance().document("channels/film-club/posts/p1/messages/c1")
        // The comment is seeded at this path, written by the leader's id.
        StartApp.putMessage(comment.path, "leader-film-club")

        // Each tap returns the activity it leads to: first the feed on the main screen, then the
        // post.
        val post = StartApp.tap(StartApp.tap(StartApp.launch(), "Posts"), "Week one") as PostActivity
        val list = post.recyclerView
        // The block scans adapter positions for the first CommentViewItem and scrolls to it,
        // because a view holder exists only for laid-out rows. It stays null until the row is laid
        // out.
        val like = StartApp.settle {
            val adapter = list.adapter as GroupAdapter<*>
            (0 until adapter.itemCount).firstOrNull { adapter.getItem(it) is CommentViewItem }
                ?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.like_button) }
        }!!
        // createdFromResId is the drawable resource the button's current image was inflated from.
        val icon = { shadowOf((like as ImageButton).drawable).createdFromResId }
        // The like document is keyed by the liker's uid.
        val liked = comment.collection("likes").document(uid)
        StartApp.click(like)
        assertEquals(R.drawable.in_message_like_active, StartApp.settle { icon().takeIf { it == R.drawable.in_message_like_active } })
        // likes_count and the like document are compared as one pair, so a failure shows both
        // values.
        assertEquals(1L to true, comment.get().result.getLong("likes_count") to liked.get().result.exists())
        StartApp.click(like)
        // Unliking waits for the inactive drawable before reading the stored state again.
        assertEquals(R.drawable.in_view_like_inactive, StartApp.settle { icon().takeIf { it == R.drawable.in_view_like_inactive } })
        assertEquals(0L to false, comment.get().result.getLong("likes_count") to liked.get().result.exists())
    }
}
