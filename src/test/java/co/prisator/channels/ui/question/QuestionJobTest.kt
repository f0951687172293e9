package co.prisator.channels.ui.question

import android.view.View
import android.widget.TextView
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.newQuestion.NewQuestionActivity
import co.prisator.channels.ui.questionComment.QuestionCommentActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 23-24: a member asks the leader a question from the Questions tab, and answers in its thread. */
@RunWith(RobolectricTestRunner::class)
class QuestionJobTest {
    @Before
    @After
    fun cleanState() = StartApp.reset()

    @Test
    fun askTheLeaderCreatesTheQuestionAndOpensItsThread() {
        val uid = StartApp.signInMember("+15550231", "Book Club")
        val main = StartApp.launch()
        main.findViewById<View>(R.id.navQuestionsTab).performClick()
        StartApp.settle { main.findViewById<View>(R.id.addQuestionFab)?.takeIf { it.isShown } }!!.performClick()
        val ask = StartApp.next() as NewQuestionActivity
        val send = ask.findViewById<TextView>(R.id.headerAction)
        assertTrue(!send.isEnabled)
        ask.findViewById<TextView>(R.id.new_question_title_edit_text).text = "How long should I rest?"
        send.performClick()

        val thread = StartApp.next()
        assertTrue(thread is QuestionCommentActivity)
        val questions = FirebaseFirestore.getInstance().collection("channels/book-club/questions").get().result.documents
        assertEquals(listOf("How long should I rest?" to uid), questions.map { it.getString("title") to it.getString("creator_id") })
    }
}
