/*
 * Drives the leader's post lifecycle: recording and publishing a new post, editing a post's title,
 * and deleting a post. The class-level Config puts in StartApp's Recorder and CaptureSession
 * shadows, which publishesARecordedPost relies on when StartApp.record presses the recorder's
 * start and stop buttons. The edit and delete tests share postMenu, which seeds the post at POST,
 * opens it from the leader's feed and picks an overflow menu item. Each of those tests then waits
 * on the Firestore document at POST.
 */
package co.prisator.channels.ui.postDraft

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.StorageBucket
import co.prisator.channels.ui.post.PostActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mp4parser.IsoFile
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.channels.Channels

/** The leader publishes a post, edits its title, deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartApp.Recorder::class, StartApp.CaptureSession::class])
class LeaderPostJobTest {
    /**
     * A getter, so every use calls getInstance again after the reset that cleanState performs.
     */
    private val store get() = FirebaseFirestore.getInstance()

    /**
     * Runs before and after every test, so posts and sign-ins from one test do not reach the next.
     */
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun publishesARecordedPost() {
        val home = StartApp.launchLeader("Morning Yoga")
        // A status file left half-written by an earlier upload is skipped, not fatal.
        val broken = ChannelsApplicationManager.applicationContext.getDir("pending_post_uploads_dir", 0).resolve("broken").apply { writeText("{") }
        // The + button the test then clicks belongs to the Posts tab, which is opened first.
        StartApp.tap(home, "Posts")
        StartApp.click(home.findViewById<View>(R.id.add_extra_fab))
        // record starts the recording screen, presses start and then stop, and returns the draft
        // screen.
        val draft = StartApp.record(StartApp.follow(home), R.id.recorder_button_start, R.id.recorder_button_stop)
        draft.findViewById<EditText>(R.id.newPostPostTitleEditText).setText("Sunrise flow")
        // The link section that Add link opens closes with its Remove.
        StartApp.tap(draft, "Add link")
        StartApp.tap(draft, draft.getString(R.string.remove))
        // After Remove, the link section is GONE, not just hidden.
        assertEquals(View.GONE, draft.findViewById<View>(R.id.newPostAddLinkView).visibility)
        // headerAction publishes the draft.
        StartApp.click(draft.findViewById<View>(R.id.headerAction))

        // Publishing includes an upload, so these waits are given a 20 000 limit.
        val post = StartApp.settle(20_000) { store.collection("channels/morning-yoga/posts").get().result.documents.firstOrNull() }!!
        assertEquals("Sunrise flow", post.getString("title"))
        // The recorded video is a message document under the post.
        val video = StartApp.settle(20_000) { store.collection("${post.reference.path}/messages").get().result.documents.firstOrNull() }!!
        // The takeIf keeps the block null until video_upload_complete reads true.
        assertEquals(true, StartApp.settle(20_000) { store.document(video.reference.path).get().result.getBoolean("video_upload_complete")?.takeIf { it } })
        // The storage path is the message path without its channels/ prefix, followed by the
        // message's video_name.
        val bytes = StartApp.stored(StorageBucket.VIDEOS.getStorageName(), "${video.reference.path.removePrefix("channels/")}/${video.getString("video_name")}")
        // IsoFile parses the stored bytes as an MP4, and a non-null movieBox means the file's moov
        // box was found.
        assertNotNull(IsoFile(Channels.newChannel(bytes.inputStream())).movieBox)
        StartApp.tap(home, "Posts")
        // The new post is found in the feed by its title text.
        val inFeed = StartApp.find(home.findViewById(R.id.channel_recycler_view)) { it is TextView && it.text.toString() == "Sunrise flow" }
        assertEquals(PostActivity::class.java, StartApp.tap(home, inFeed!!).javaClass)
        broken.delete()
    }

    @Test
    fun editsAPostsTitle() {
        // Picking edit opens the draft screen, which follow returns.
        val draft = StartApp.follow(postMenu(R.id.menu_action_edit_post))
        draft.findViewById<EditText>(R.id.newPostPostTitleEditText).setText("Evening stretch")
        StartApp.click(draft.findViewById<View>(R.id.headerAction))
        // The takeIf waits until the stored title is no longer the seeded one.
        assertEquals("Evening stretch", StartApp.settle { store.document(POST).get().result.getString("title")?.takeIf { it != "Stretch" } })
    }

    @Test
    fun deletesAPost() {
        postMenu(R.id.menu_action_delete_post)
        StartApp.confirm()
        // The takeIf makes settle wait until the document is gone; the !! then fails the test if
        // it never is.
        assertFalse(StartApp.settle { store.document(POST).get().result.takeIf { !it.exists() } }!!.exists())
    }

    /** A post "Stretch" as the server holds it, opened by the leader from the feed; picks [item] in its menu. */
    private fun postMenu(item: Int): Activity {
        // The post is seeded with only a title, at the path held in POST.
        StartApp.putPost("morning-yoga", "p1", "Stretch")
        val home = StartApp.launchLeader("Morning Yoga")
        StartApp.tap(home, "Posts")
        val post = StartApp.tap(home, "Stretch")
        // pick opens the post screen's overflow menu and chooses the given item.
        StartApp.pick(post.findViewById(R.id.overflowBtn), item)
        return post
    }

    private companion object {
        /**
         * Matches the channel and post id that postMenu seeds.
         */
        const val POST = "channels/morning-yoga/posts/p1"
    }
}
