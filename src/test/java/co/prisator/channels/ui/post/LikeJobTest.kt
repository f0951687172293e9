package co.prisator.channels.ui.post

import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.xwray.groupie.GroupAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.local.LocalStorageServer
import java.util.Date

/** Job 15: a member likes, then unlikes, the leader's comment on a post; the server's likes_count follows. */
@RunWith(RobolectricTestRunner::class)
class LikeJobTest {
    @After
    fun stop() {
        LocalStorageServer.stop()
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.clearForTests()
    }

    @Test
    fun likeThenUnlikeComment() {
        val uid = StartApp.member("+15550177", "Film Club")
        StartApp.putPost("film-club", "p1", "Week one", "", StartApp.wav(1000))
        val comment = FirebaseFirestore.getInstance().document("channels/film-club/posts/p1/messages/c1")
        comment.set(mapOf("id" to "c1", "primary" to false, "video_name" to "c1.mp4", "thumbnail_name" to "c1.jpg", "created_at" to Date(),
            "creator_id" to "leader-film-club", "video_upload_complete" to true, "thumb_upload_complete" to true))

        val post = StartApp.tap(StartApp.tap(StartApp.launch(), "Posts"), "Week one") as PostActivity
        val list = post.recyclerView
        val like = StartApp.settle {
            val adapter = list.adapter as GroupAdapter<*>
            (0 until adapter.itemCount).firstOrNull { adapter.getItem(it) is CommentViewItem }
                ?.let { list.scrollToPosition(it); list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.like_button) }
        }!!
        like.performClick()
        assertEquals(1L, StartApp.settle { comment.get().result.getLong("likes_count")?.takeIf { it == 1L } })
        assertEquals(true, comment.collection("likes").document(uid).get().result.exists())
        like.performClick()
        assertEquals(0L, StartApp.settle { comment.get().result.getLong("likes_count")?.takeIf { it == 0L } })
        assertEquals(false, comment.collection("likes").document(uid).get().result.exists())
    }
}
