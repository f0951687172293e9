/*
 * Gives Morning Yoga a welcome_message whose video and thumbnail uploads are marked complete.
 * Launching as a member must then open ChannelWelcomeActivity first. Its button must open a full
 * screen preview whose player has the welcome video loaded and set to play.
 */
package co.prisator.channels.ui.welcome

import android.view.View
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** On a member's first visit to a channel with a welcome video, the welcome card opens and plays it. */
@RunWith(RobolectricTestRunner::class)
class ChannelWelcomeJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun firstVisitShowsWelcomeCardThatPlaysTheWelcomeVideo() {
        StartApp.member("+15550211", "Morning Yoga")
        // The map is the channel's welcome entry; both upload flags are true.
        FirebaseFirestore.getInstance().document("channels/morning-yoga").update(mapOf("welcome_message" to mapOf(
            "id" to "w1", "primary" to true, "video_name" to "hello.mp4", "thumbnail_name" to "hello.jpg", "created_at" to Date(),
            "creator_id" to "leader-morning-yoga", "video_upload_complete" to true, "thumb_upload_complete" to true)))
        val card = StartApp.launch()
        assertEquals(ChannelWelcomeActivity::class.java, card.javaClass)
        StartApp.click(card.findViewById<View>(R.id.channelWelcomeButton))
        val preview = StartApp.follow(card) as FullScreenPreviewActivity
        // The lambda yields the player only once a media item has been set on it.
        val player = StartApp.settle { preview.findViewById<PlayerView>(R.id.playerView).player?.takeIf { it.currentMediaItem != null } }!!
        // lastPathSegment is decoded, so the storage path's encoded slashes come back as
        // morning-yoga/welcome_messages/hello.mp4.
        assertEquals("morning-yoga/welcome_messages/hello.mp4", player.currentMediaItem!!.playbackProperties!!.uri.lastPathSegment)
        // playWhenReady true means the preview plays as soon as it can.
        assertTrue(player.playWhenReady)
    }
}
