/*
 * Each test starts from a cleared in-memory store holding the member in the run club, a post p1
 * with comments_count 1, and the member signed in. The delete tests read a comment through the
 * comment repository and delete it through the same repository. They then compare the handler's
 * answer, the live data, the stored document and the counter. The other tests call the members web
 * service as the channel's owner, generate a post link into the clipboard, and check how a failed
 * Task reaches a coroutine awaiting it.
 */
package co.prisator.channels.util

import android.content.ClipboardManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import co.prisator.channels.R
import co.prisator.channels.StartApp.Companion.putInChannel
import co.prisator.channels.StartApp.Companion.settle
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.channelMemberUser.ChannelMemberUserWebService
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMemberUser
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.CommentWrapper
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Date

/**
 * The app's callable paths (ChannelsFirebaseFunctions under the repositories, web services and
 * DynamicLinkGenerator) against the callables' server side on the in-memory store.
 */
@RunWith(RobolectricTestRunner::class)
class CallableFunctionsTest {
    private val store = FirebaseFirestore.getInstance()
    private val channelId = "run-club"
    private val post = "channels/$channelId/posts/p1"
    private val memberPhone = "+15550000002"
    /**
     * The delete tests rely on this matching the uid that signing in with memberPhone gives, so
     * comments created with it count as the member's own.
     */
    private val memberUid = FirebaseAuth.uidForPhoneNumber(memberPhone)

    @Before
    fun memberInChannelWithPost() {
        FirebaseFirestore.clearForTests()
        putInChannel(memberUid, memberPhone, "Run Club")
        // One earlier comment; the server's trigger counts each comment put below.
        store.document(post).set(mapOf("id" to "p1", "channel_id" to channelId, "comments_count" to 1))
        FirebaseAuth.getInstance().signInWithPhoneNumberForRun(memberPhone)
    }

    private fun putComment(id: String, creatorId: String) = store.document("$post/messages/$id").set(mapOf(
        "id" to id, "primary" to false, "video_name" to "$id.mp4", "creator_id" to creatorId, "created_at" to Date()))

    /** Reads the comment as the comment cell does and deletes it through the app: the handler's answer and the live comment. */
    private fun deleteThroughApp(id: String): Pair<Boolean?, LiveData<CommentWrapper?>> {
        val comments = RepositoryBundle().commentRepository
        // The empty observer keeps the LiveData active, so its value gets filled and later cleared
        // as the document changes.
        val live = comments.getComment(channelId, "p1", id).apply { observeForever { } }
        val comment = settle { live.value }!!
        var deleted: Boolean? = null
        comments.deleteComment(comment) { deleted = it }
        // The live data is returned with the answer so callers can check it after the delete.
        return settle { deleted } to live
    }

    /**
     * Task.result throws unless the task has completed, so this relies on the in-memory store
     * answering get at once.
     */
    private fun count() = store.document(post).get().result.getLong("comments_count")

    @Test
    fun memberDeletesOwnCommentAndCountGoesDown() {
        putComment("m1", memberUid)
        val (deleted, live) = deleteThroughApp("m1")
        assertEquals(true, deleted)
        // takeIf maps false to null, so settle is satisfied only once the live value has turned
        // null.
        assertEquals("the live comment goes away", true, settle { (live.value == null).takeIf { it } })
        assertFalse(store.document("$post/messages/m1").get().result.exists())
        // Count: 1 seeded, plus 1 when the trigger counts m1, minus 1 for its delete, gives 1.
        assertEquals(1L, count())
    }

    @Test
    fun refusedDeleteOfAnotherMembersCommentReportsFailureAndKeepsIt() {
        putComment("m2", "someone-else")
        val (deleted, live) = deleteThroughApp("m2")
        assertEquals(false, deleted)
        assertNotNull(live.value)
        assertEquals(true, store.document("$post/messages/m2").get().result.exists())
        // Count: the seeded 1 plus 1 for m2, with nothing taken off since the delete was refused,
        // gives 2.
        assertEquals(2L, count())
    }

    @Test
    fun leaderSeesMemberEmailFromTheMembersList() {
        // This sign-in replaces the member as the current user, and the channel is then handed to
        // that user, so the members list is fetched as its owner.
        val leaderUid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550000003").uid
        store.document("channels/$channelId").update(mapOf("user_id" to leaderUid))
        val channel = Channel(_id = channelId, userId = leaderUid, name = "Run Club", approved = true)

        // from the main thread, as the member repository's liveData block calls it
        var members: List<ChannelMemberUser>? = null
        MainScope().launch { members = ChannelMemberUserWebService().refreshChannelMemberUsers(channel) }
        // Exactly one entry is expected, the member, compared by user id, channel id and email.
        assertEquals(listOf(Triple(memberUid, channelId, "sam@example.com")), settle { members }?.map { Triple(it.userId, it.channelId, it.email) })
    }

    @Test
    fun postLinkIsGeneratedStoredAndCopied() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        DynamicLinkGenerator.generate(Post("p1", channelId), activity)

        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // generate finishes asynchronously, so the clipboard is polled inside settle.
        val copied = settle { clipboard.primaryClip }?.getItemAt(0)?.text?.toString()
        val stored = store.document(post).get().result.getString("short_link")
        assertEquals(stored, copied)
        // The link must have been made against the local loopback host rather than a remote one.
        assertEquals(true, stored?.startsWith("http://127.0.0.1"))
        assertEquals(activity.getString(R.string.linkCopied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedTaskReachesTheAwaitingCallerOnceAsItsError() {
        val refused = IllegalStateException("refused")
        val caught = mutableListOf<Throwable>()
        MainScope().launch {
            try { Tasks.forException<String>(refused).await() } catch (e: Exception) { caught += e }
        }
        val error = settle { caught.firstOrNull() }
        // An extra settle with nothing to wait for gives a duplicate delivery of the error time to
        // arrive before the count is checked.
        settle { null }
        assertEquals(1, caught.size)
        // The error may arrive wrapped, so the cause chain is walked and must include the original
        // exception.
        assertEquals(true, generateSequence(error) { it.cause }.contains(refused))
    }
}
