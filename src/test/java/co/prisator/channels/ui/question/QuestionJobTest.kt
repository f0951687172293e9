/*
 * Covers the Questions tab for a member of Book Club. One test asks a new question and checks that
 * exactly that question, with its creator, is stored. The other seeds a question by the member,
 * records into its thread, and checks the stored comment and its uploaded bytes. Each test creates
 * its own member with a distinct phone number. State is cleared before and after each test, and
 * StartApp.Recorder is installed as a shadow for the whole class.
 */
package co.prisator.channels.ui.question

import android.Manifest
import android.view.View
import android.widget.TextView
import co.prisator.channels.R

import co.prisator.channels.StartApp
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.ui.newQuestion.NewQuestionActivity
import co.prisator.channels.ui.questionComment.QuestionCommentActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** A member asks the leader a question from the Questions tab, and records in its thread. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartApp.Recorder::class])
class QuestionJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun askTheLeaderCreatesTheQuestionAndOpensItsThread() {
        // The channel named here is addressed below as book-club.
        val uid = StartApp.member("+15550231", "Book Club")
        val main = StartApp.launch()
        StartApp.click(main.findViewById<View>(R.id.navQuestionsTab))
        // The lambda yields the button only while it is shown, so a hidden fab is not clicked; the
        // !! fails the test if none is returned.
        StartApp.click(StartApp.settle { main.findViewById<View>(R.id.addQuestionFab)?.takeIf { it.isShown } }!!)
        val ask = StartApp.follow(main) as NewQuestionActivity
        val send = ask.findViewById<TextView>(R.id.headerAction)
        // Send must start disabled while the title is still empty.
        assertTrue(!send.isEnabled)
        ask.findViewById<TextView>(R.id.new_question_title_edit_text).text = "How long should I rest?"
        StartApp.click(send)

        val thread = StartApp.follow(ask)
        // Sending a question moves straight into its comment thread.
        assertTrue(thread is QuestionCommentActivity)
        // Read without waiting, so the write must be complete by the time the thread is open.
        val questions = FirebaseFirestore.getInstance().collection("channels/book-club/questions").get().result.documents
        // Comparing the whole list means a missing, extra or duplicate question fails, as does a
        // wrong creator.
        assertEquals(listOf("How long should I rest?" to uid), questions.map { it.getString("title") to it.getString("creator_id") })
    }

    @Test
    fun recordingInMyQuestionsThreadAddsTheComment() {
        val uid = StartApp.member("+15550232", "Book Club")
        // creator_id is the member, so the thread opened below is the member's own question.
        FirebaseFirestore.getInstance().document("channels/book-club/questions/q1").set(mapOf("id" to "q1",
            "channel_id" to "book-club", "creator_id" to uid, "title" to "Which edition?", "created_at" to Date(),
            "comments_count" to 0, "has_leader_answered" to false))
        // Camera and audio are granted before launch, so no permission request stands between the
        // tap and the recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val main = StartApp.launch()
        StartApp.click(main.findViewById<View>(R.id.navQuestionsTab))
        val thread = StartApp.tap(main, "Which edition?") as QuestionCommentActivity
        // The recording is made on the thread's decor view.
        StartApp.recordAudio(thread.window.decorView)

        val comment = StartApp.settle(20_000) {
            // firstOrNull keeps the lambda null until a message document exists.
            FirebaseFirestore.getInstance().collection("channels/book-club/questions/q1/messages").get().result.documents.firstOrNull()
        }!!
        // Both fields are checked as one pair: the member must be the creator and audio_only must
        // be true.
        assertEquals(uid to true, comment.getString("creator_id") to comment.getBoolean("audio_only"))
        val message = comment.toObject(Message::class.java)!!
        // The comment is wrapped to get its storage reference, and the stored bytes must equal
        // what StartApp.mp4() gives.
        assertArrayEquals(StartApp.mp4(), StartApp.storedOnceUploaded(QuestionCommentWrapper("book-club", "q1", message).cacheItem.videoFileReference))
    }
}
