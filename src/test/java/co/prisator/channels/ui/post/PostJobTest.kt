package co.prisator.channels.ui.post

import android.app.Activity
import android.app.Notification
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.StorageBucket
import co.prisator.channels.ui.main.MainResourceProvider
import co.prisator.channels.ui.player.BackgroundPlayerService
import co.prisator.channels.util.cache.FileReference
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.local.LocalStorageServer

/** PostActivity from the feed, in a channel that allows background audio (its player is the bound BackgroundPlayerService's). */
@RunWith(RobolectricTestRunner::class)
class PostJobTest {
    @After
    fun stop() {
        // ProcessLifecycleOwner outlives the test: the player service ends as closing the post ends it, so its observer goes quiet.
        StartApp.boundService(BackgroundPlayerService::class.java)?.onDestroy()
        LocalStorageServer.stop()
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.clearForTests()
    }

    /** A tapped post shows its description, plays its video's URL and records the member as a viewer. */
    @Test
    fun tappedPostShowsItsDescriptionPlaysAndRecordsTheViewer() {
        val uid = StartApp.member("+15550142", "Morning Yoga")
        val player = openPlayingPost()
        assertEquals(FileReference.publicDownloadUrl(StorageBucket.VIDEOS, "morning-yoga/posts/p1/messages/p1-video/p1.wav"),
            player.currentMediaItem!!.playbackProperties!!.uri.toString())
        StartApp.views(post.window.decorView).filterIsInstance<RecyclerView>().first().scrollToPosition(1)
        // The description shows once: its expanded copy stays hidden until the user expands it.
        assertEquals(1, StartApp.settle { StartApp.texts(post.window.decorView).count { it == "Ten minutes of gentle stretches" }.takeIf { it > 0 } })
        // A video's length as the player shows it keeps its hours.
        assertEquals("1:02:05", MainResourceProvider(post).getVideoDurationString(3_725_000))
        assertTrue(FirebaseFirestore.getInstance().document("channels/morning-yoga/posts/p1/messages/p1-video/viewers/$uid").get().result.exists())

        // The speed control (a MotionLayout, drawn as a device draws it) expands on a tap; slower and faster set the player's speed.
        StartApp.views(post.window.decorView).filterIsInstance<RecyclerView>().first().scrollToPosition(0)
        val current = post.findViewById<TextView>(R.id.playback_speed_stepper_current)
        assertEquals("2x", current.text.toString())
        StartApp.click(current)
        StartApp.draw(post)
        StartApp.click(post.findViewById<View>(R.id.playback_speed_stepper_slower))
        assertEquals(1.4f, player.playbackParameters.speed)
        StartApp.click(post.findViewById<View>(R.id.playback_speed_stepper_faster))
        assertEquals(1.8f, player.playbackParameters.speed)
    }

    /** With the post playing, leaving the app puts the player's media notification up and its service in the foreground. */
    @Test
    fun leavingTheAppWhilePlayingPutsTheServiceInTheForegroundWithItsNotification() {
        StartApp.member("+15550143", "Morning Yoga")
        val player = openPlayingPost()
        StartApp.toBackground()
        val service = StartApp.boundService(BackgroundPlayerService::class.java)!!
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(BackgroundPlayerService.BACKGROUND_NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Stretch", notification.extras.getString(Notification.EXTRA_TITLE))
        assertTrue(player.isPlaying)
        // Back in the app (the process lifecycle is one for the JVM, so it is not left in the background for the next test).
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        StartApp.settle { null }
    }

    private lateinit var post: Activity

    /** From the start: the feed's post "Stretch" (description, a 30 s video in storage), tapped; returns its player once playing. */
    private fun openPlayingPost(): SimpleExoPlayer {
        StartApp.putPost("morning-yoga", "p1", "Stretch", "Ten minutes of gentle stretches", StartApp.wav(30_000))
        post = StartApp.tap(StartApp.tap(StartApp.launch(), "Posts"), "Stretch")
        assertEquals(PostActivity::class.java, post.javaClass)
        return StartApp.settle { StartApp.views(post.window.decorView).filterIsInstance<PlayerView>().firstOrNull()?.player?.takeIf { it.isPlaying } } as SimpleExoPlayer
    }
}
