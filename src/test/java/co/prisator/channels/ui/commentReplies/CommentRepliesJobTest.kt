/*
 * Tests the comment thread's recorder end to end. A member opens a post's thread through taps,
 * records or picks media, and the test polls the post's messages collection until a non-primary
 * message reports its upload flag. It then compares the bytes in local storage with what was
 * recorded or picked, and checks that the thread shows the new message.
 */
package co.prisator.channels.ui.commentReplies

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.CommentWrapper
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.robolectric.RobolectricTestRunner
import storage.local.LocalStorageServer

/** CommentRepliesActivity reached from a post: the recorder sheet's message goes up through gotev's UploadService (run by the start). */
@RunWith(RobolectricTestRunner::class)
class CommentRepliesJobTest {
    @Before
    @After
    fun cleanState() {
        // The storage server is stopped before and after each test, so none carries over from
        // another run.
        LocalStorageServer.stop()
        StartApp.cleanState()
    }

    /** With photo replies on, a photo picked in the recorder's PHOTO mode goes up as the message's picture. */
    @Test
    fun photoCommentCarriesThePickedImage() {
        // Set before launch, so the recorder offers its photo button when it opens.
        FirebaseRemoteConfig.REMOTE_VALUES["photo_comment_v2"] = "true"
        StartApp.member("+15550146", "Film Club")
        StartApp.putPost("film-club", "p1", "Week one", "Tell us what you think", StartApp.wav(30_000))
        // Each tap returns the screen it opened: main screen, Posts, the post, and then its
        // comment thread.
        val thread = StartApp.tap(StartApp.tap(StartApp.tap(StartApp.launch(), "Posts"), "Week one"), "Add a comment")
        val image = File(thread.cacheDir, "picked.jpg")
        // A 40 by 30 solid blue bitmap saved as JPEG gives a small, known file whose bytes are
        // compared later.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.JPEG, 90, image.outputStream())
        StartApp.click(StartApp.settle { thread.findViewById<View>(R.id.photo_button) }!!)
        // The picker's start-for-result is captured and answered with RESULT_OK and the file Uri,
        // as a gallery would answer.
        val pick = shadowOf(thread).nextStartedActivityForResult
        shadowOf(thread).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        StartApp.record(thread, StartApp.mp4(), mode = null)

        val messages = FirebaseFirestore.getInstance().collection("channels/film-club/posts/p1/messages")
        // A photo comment goes up as the message's thumbnail, so the wait is on
        // thumb_upload_complete rather than the video flag.
        val doc = StartApp.settle(20_000) { messages.get().result.documents.find { it.get("primary") == false && it.get("thumb_upload_complete") == true } }!!
        println(doc.data)
        assertEquals(true, doc.get("is_photo"))
        // Rebuilding the CommentWrapper gives the bucket and path the app stored the thumbnail
        // under.
        val thumb = CommentWrapper("film-club", "p1", doc.toObject(Message::class.java)!!).cacheItem.thumbFileReference.asMap()
        assertArrayEquals(image.readBytes(), StartApp.stored(thumb["bucket"] as String, thumb["path"] as String))
        // Back at the sheet's peek, the next take's record button is in reach.
        StartApp.click(thread.findViewById<View>(R.id.recorder_view_v1).findViewById(R.id.recorder_button_start))
    }

    /**
     * Maps every adapter position to its item and keeps only the message cells.
     */
    private fun cells(screen: CommentRepliesActivity) =
        (0 until screen.adapterItemCount).map { screen.getItemForPosition(it) }.filterIsInstance<MessageCellItem>()

    /** A comment recorded on a post goes up through the upload service and into the post's thread. */
    @Test
    fun recordedCommentIsUploadedStoredAndShownInTheThread() {
        val uid = StartApp.member("+15550144", "Film Club")
        StartApp.putPost("film-club", "p1", "Week one", "Tell us what you think", StartApp.wav(30_000))
        val post = StartApp.tap(StartApp.tap(StartApp.launch(), "Posts"), "Week one")
        val thread = StartApp.tap(post, "Add a comment")
        assertEquals(CommentRepliesActivity::class.java, thread.javaClass)
        val mp4 = StartApp.mp4()
        StartApp.record(thread, mp4)
        val messages = FirebaseFirestore.getInstance().collection("channels/film-club/posts/p1/messages")
        // Polls until a non-primary message, that is a comment rather than the post's own video,
        // has finished its video upload.
        val doc = StartApp.settle(20_000) { messages.get().result.documents.find { it.get("primary") == false && it.get("video_upload_complete") == true } }!!
        val comment = CommentWrapper("film-club", "p1", doc.toObject(Message::class.java)!!)
        assertEquals(uid, comment.message.creatorId)
        // The recorded take is stored as audio only.
        assertEquals(true, doc.get("audio_only"))
        val file = comment.cacheItem.videoFileReference.asMap()
        // The bytes stored at the comment's video reference must match the recorded mp4 exactly.
        assertArrayEquals(mp4, StartApp.stored(file["bucket"] as String, file["path"] as String))
        // The new comment must appear as a cell whose message id is the document's id.
        assertNotNull(StartApp.settle { cells(thread as CommentRepliesActivity).find { it.viewModel.message.id == doc.id } })
    }
}
