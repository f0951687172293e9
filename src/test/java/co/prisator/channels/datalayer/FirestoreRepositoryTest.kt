/*
 * Tests the question repository and post paging against the in-memory Firestore under Robolectric.
 * Each test starts from an emptied store and a fresh phone sign-in, then writes through the
 * repository or straight to store documents. It reads the results back through LiveData that is
 * kept observed. Each check polls with settle using a lambda that stays null until the expected
 * state appears, so the test also exercises live listeners picking up later store changes.
 */
package co.prisator.channels.datalayer

import co.prisator.channels.StartApp.Companion.putPosts
import co.prisator.channels.StartApp.Companion.settle
import co.prisator.channels.datalayer.post.PostDao
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Question
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The app's question repository (from RepositoryBundle, as the question screens take it) on the
 * in-memory Firestore: a write, the app's own queries reading it back, and live listeners following
 * later changes in the store.
 */
@RunWith(RobolectricTestRunner::class)
class FirestoreRepositoryTest {
    private val store = FirebaseFirestore.getInstance()
    private val channelId = "run-club"
    private lateinit var uid: String
    /**
     * Lazy, so the repository is built on first use inside a test, after signIn has already
     * cleared the store.
     */
    private val questions by lazy { RepositoryBundle().questionRepository }

    @Before
    fun signIn() {
        // Empties the store before every test, so queries see only the documents that test writes.
        FirebaseFirestore.clearForTests()
        // Keeps the signed-in uid so tests can compare it with the creator of created questions.
        uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550000001").uid
    }

    /** Another member's question as the server holds it, [secondsLater] after [after]. */
    private fun putOthersQuestion(id: String, after: Date, secondsLater: Int) =
        store.document("channels/$channelId/questions/$id").set(mapOf(
            "id" to id, "channel_id" to channelId, "creator_id" to "someone-else", "title" to "Other $id",
            "created_at" to Date(after.time + secondsLater * 1000L)))

    /**
     * Returns the question handed to the creation callback; the !! throws if settle gives back
     * null.
     */
    private fun create(title: String): Question {
        var created: Question? = null
        questions.createQuestion(channelId, title) { created = it }
        return settle { created }!!
    }

    @Test
    fun createdQuestionIsReadBackAsLatestAndFollowsStoreChanges() {
        val mine = create("Warm-up tips?")
        assertEquals(uid, mine.creatorId)
        assertNotNull("server timestamp resolved", mine.createdAt)

        // The empty observer keeps each LiveData active, so its value keeps updating and can be
        // read directly later.
        val latest = questions.getLatestQuestion(channelId).apply { observeForever { } }
        val latestMine = questions.getLatestQuestionForCurrentUser(channelId).apply { observeForever { } }
        assertEquals(mine, settle { latest.value })
        assertEquals(mine, settle { latestMine.value })

        // The timestamp is five seconds after the user's question, so this question should become
        // the channel's latest.
        putOthersQuestion("q-later", mine.createdAt!!, 5)
        assertEquals("q-later", settle { latest.value?.takeIf { it.id == "q-later" } }?.id)
        assertEquals("someone else's question is not the user's latest", mine.id, latestMine.value?.id)

        // Changes only the count on the existing document, so the check below passes only if the
        // listener delivers updates, not just new documents.
        store.document("channels/$channelId/questions/q-later").update(mapOf("comments_count" to 3))
        assertEquals(3, settle { latest.value?.takeIf { it.commentsCount == 3 } }?.commentsCount)
    }

    @Test
    fun ownQuestionListIsFilteredNewestFirstAndLive() {
        val first = create("First?")
        putOthersQuestion("q-other", first.createdAt!!, 60)
        // The short pause keeps the second question's timestamp apart from the first's; q-other is
        // 60 seconds later, so it heads the full list.
        Thread.sleep(5)
        val second = create("Second?")

        val channel = Channel(_id = channelId, userId = "leader", name = "Run Club", approved = true)
        val mineList = questions.getCurrentUserQuestionsQuery(channel).execute().apply { observeForever { } }
        val allList = questions.getAllQuestionsQuery(channel).execute().apply { observeForever { } }
        assertEquals(listOf(second.id, first.id), settle { mineList.value?.results?.takeIf { it.size == 2 } }?.map { it.id })
        assertEquals(listOf("q-other", second.id, first.id), settle { allList.value?.results?.takeIf { it.size == 3 } }?.map { it.id })

        // A non-null sentinel, so null afterwards shows the callback ran and reported no error.
        var deleted: Throwable? = Exception("not called")
        questions.deleteQuestion(second) { deleted = it }
        assertEquals(listOf(first.id), settle { mineList.value?.results?.takeIf { it.size == 1 } }?.map { it.id })
        assertEquals(null, deleted)
    }

    @Test
    fun postsPagedBackFromAMiddlePostStillShowEarlierOnes() {
        putPosts(channelId, (1..8).map { "Run $it" })
        val channel = Channel(_id = channelId, userId = "leader", name = "Run Club", approved = true)
        // Starting at p5, the expected first page is p5 and p6, with earlier posts available.
        val posts = PostDao.postsQuery(channel, "p5", 2L)
        val list = posts.execute().apply { observeForever { } }
        val earlier = posts.hasEarlierResults.apply { observeForever { } }
        assertEquals(listOf("p5", "p6"), settle { list.value?.results?.takeIf { it.size == 2 } }?.map { it.id })
        assertEquals(true, earlier.value)

        // Paging back should put p3 and p4 in front while keeping p5 and p6.
        posts.previousPage()
        assertEquals(listOf("p3", "p4", "p5", "p6"), settle { list.value?.results?.takeIf { it.size == 4 } }?.map { it.id })
        assertEquals("p1 and p2 are still earlier", true, earlier.value)
    }
}
