/*
 * Checks a member's reply to the channel's welcome. The welcome is written on Book Nook, and its
 * video bytes are put where its storage reference points. The member then walks from the welcome
 * screen into the welcome thread and records an mp4. The test waits for an uploaded message in the
 * member's welcome thread and compares its stored bytes with those recorded. Wrapper classes turn
 * the Firestore data into storage references, so bucket and path are read the way the app's models
 * give them.
 */
package co.prisator.channels.ui.welcome

import co.prisator.channels.StartApp
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** WelcomeCommentsActivity, reached the way a member first meets a channel: its welcome screen, then the welcome video. */
@RunWith(RobolectricTestRunner::class)
class WelcomeReplyJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    /** A reply recorded to the channel's welcome becomes a message in the member's welcome thread, its bytes in storage. */
    @Test
    fun replyToTheWelcomeIsUploadedIntoTheMembersWelcomeThread() {
        val uid = StartApp.member("+15550145", "Book Nook")
        val store = FirebaseFirestore.getInstance()
        store.document("channels/book-nook").update(mapOf("welcome_message" to mapOf("id" to "w1", "primary" to true,
            "video_name" to "w1.wav", "thumbnail_name" to "w1.jpg", "created_at" to Date(), "creator_id" to "leader-book-nook",
            "video_upload_complete" to true, "thumb_upload_complete" to true)))
        // The welcome is read back as a Channel, so it passes through the app's own model.
        val welcome = store.document("channels/book-nook").get().result.toObject(Channel::class.java)!!.welcomeMessage!!
        // Bucket and path come from the same wrapper and cache item the app uses for this welcome.
        val video = WelcomeMessageWrapper("book-nook", welcome).cacheItem.videoFileReference.asMap()
        // The video is stored before launch so the welcome has bytes to load.
        StartApp.putInStorage(video["bucket"] as String, video["path"] as String, StartApp.wav(30_000))

        val preview = StartApp.tap(StartApp.launch(), "Channel welcome")
        // Swiping up from the welcome preview, reached by its label, must lead into
        // WelcomeCommentsActivity.
        val thread = StartApp.tap(preview, "Swipe up for the welcome message")
        assertEquals(WelcomeCommentsActivity::class.java, thread.javaClass)
        val mp4 = StartApp.mp4()
        StartApp.record(thread, mp4)

        val messages = store.collection("channels/book-nook/welcomes/$uid/messages")
        // Only a message with video_upload_complete true counts, so a message written before its
        // upload finished is skipped.
        val doc = StartApp.settle(20_000) { messages.get().result.documents.find { it.get("video_upload_complete") == true } }!!
        val reply = WelcomeCommentWrapper("book-nook", uid, doc.toObject(Message::class.java)!!)
        // The reply's creator must be the member who recorded it.
        assertEquals(uid, reply.message.creatorId)
        val file = reply.cacheItem.videoFileReference.asMap()
        // The stored object must hold exactly the recorded mp4 bytes.
        assertArrayEquals(mp4, StartApp.stored(file["bucket"] as String, file["path"] as String))
    }
}
