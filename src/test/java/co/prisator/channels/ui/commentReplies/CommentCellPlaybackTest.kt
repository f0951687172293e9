package co.prisator.channels.ui.commentReplies

import android.net.Uri
import android.os.Looper
import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.util.MCEnvironment
import com.google.android.exoplayer2.Player
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.local.LocalStorageServer
import java.net.URL
import java.time.Duration
import java.util.Date

/**
 * A post's comment opened in CommentRepliesActivity: the unwatched comment plays on its own in its
 * MessageCellItem. Its InlineVideoPlayerView gets a player for the comment's media URL (the storage
 * server's, holding a short WAV), and play, pause and the end or failure of playback (which frees the recorder) travel from
 * InlineVideoPlayerViewModel through its delegate (the MessageCellViewModel) and the cell to the screen.
 */
@RunWith(RobolectricTestRunner::class)
class CommentCellPlaybackTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun commentCellPlaysItsMediaAndReportsPlayPauseAndEnd() {
        val screen = openComment()
        val cell = waitFor { cells(screen).firstOrNull { it.viewModel.inlineVideoPlayerViewModel.player?.isPlaying == true } }
        assertNotNull("the comment did not start playing", cell)
        val player = cell!!.viewModel.inlineVideoPlayerViewModel.player!!
        val url = Uri.parse(player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals(Uri.parse(MCEnvironment.storageBaseURL).authority, url.authority)
        assertEquals("film-club/posts/p1/messages/m1/clip.wav", url.lastPathSegment)
        assertEquals(3000L, player.duration)
        assertEquals(true, screen.viewModel.isPlaying().value)

        StartApp.click(screen.findViewById<View>(R.id.inlinePlayerPauseBtn))
        assertFalse(player.playWhenReady)
        assertEquals(false, screen.viewModel.isPlaying().value)

        val states = mutableListOf<Int>()
        player.addListener(object : Player.EventListener {
            override fun onPlaybackStateChanged(state: Int) {
                states += state
            }
        })
        StartApp.click(screen.findViewById<View>(R.id.inlinePlayerPlayBtn))
        assertEquals(true, screen.viewModel.isPlaying().value)
        // At the end the screen has no next message to play, so it closes this one.
        assertNotNull("the comment did not play to its end", waitFor { states.lastOrNull { it == Player.STATE_ENDED } })
        assertNull(screen.viewModel.getPlayingMessageId().value)
        // Once playback has stopped, the recorder is usable again: no scrim over RECORD.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recorder_disabled_scrim).visibility)
    }

    @Test
    fun aCommentThatFailsToPlayFreesTheRecorder() {
        val screen = openComment(stored = false)
        val playing = mutableListOf<String?>()
        screen.viewModel.getPlayingMessageId().observeForever { playing += it }
        // The storage server lacks the comment's file: its playback starts, fails, and the failed comment is closed.
        assertNotNull("the comment did not start and close", waitFor { playing.takeIf { "m1" in it && it.last() == null } })
        assertEquals(false, screen.viewModel.isPlaying().value)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recorder_disabled_scrim).visibility)
    }

    /** Lets the main looper's clock run (cell animations, the player's progress) while the player thread works. */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
            check()?.let { return it }
        }
        return null
    }

    private fun cells(screen: CommentRepliesActivity) =
        (0 until screen.adapterItemCount).map { screen.getItemForPosition(it) }.filterIsInstance<MessageCellItem>()

    /** A member of a channel whose post has one unwatched comment with media in storage (unless not [stored]); opens the comment. */
    private fun openComment(stored: Boolean = true): CommentRepliesActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        MCEnvironment.storageBaseURL = LocalStorageServer.start()
        val phone = "+15550100"
        val user = FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone)
        StartApp.putInChannel(user.uid, phone, "Film Club")
        val store = FirebaseFirestore.getInstance()
        store.document("channels/film-club/posts/p1").set(mapOf(
            "id" to "p1", "channel_id" to "film-club", "title" to "Week one", "created_at" to Date(),
            "creator_id" to "leader-film-club", "video_upload_complete" to true, "thumb_upload_complete" to true,
            "comments_count" to 0)) // the server counts the comment below
        store.document("channels/film-club/posts/p1/messages/m1").set(mapOf(
            "id" to "m1", "primary" to false, "video_name" to "clip.wav", "thumbnail_name" to "clip.jpg",
            "created_at" to Date(), "creator_id" to "leader-film-club", "video_upload_complete" to true,
            "thumb_upload_complete" to true))
        fun <T> read(path: String, type: Class<T>) = store.document(path).get().result.toObject(type)!!
        val comment = CommentWrapper("film-club", "p1", read("channels/film-club/posts/p1/messages/m1", Message::class.java))
        val file = comment.cacheItem.videoFileReference.asMap()
        if (stored) StartApp.putInStorage(file["bucket"] as String, file["path"] as String, StartApp.wav(3000))
        val intent = CommentRepliesActivity.getIntent(app, read("channels/film-club", Channel::class.java),
            read("channels/film-club/posts/p1", Post::class.java), read("channels/film-club/members/${user.uid}", ChannelMember::class.java),
            read("users/${user.uid}", User::class.java), comment)
        return Robolectric.buildActivity(CommentRepliesActivity::class.java, intent).setup().get()
    }
}
