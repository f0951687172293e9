package co.prisator.channels.ui.welcome

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.home.HomeFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import storage.local.LocalStorageServer
import java.util.Date

/** Job 34: a member's reply to the channel welcome shows in the leader's WelcomesActivity and opens its comments. */
@RunWith(RobolectricTestRunner::class)
class WelcomesJobTest {
    @After
    fun stop() {
        LocalStorageServer.stop()
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.clearForTests()
    }

    @Test
    fun memberWelcomeReplyListedForLeaderAndOpensComments() {
        StartApp.member("+15550166", "Film Club", "leader")
        val store = FirebaseFirestore.getInstance()
        // Ann joins, and her app replies to the welcome: her welcome document, then the reply.
        store.document("channels/film-club/members/ann").set(mapOf("user_id" to "ann", "role" to "subscriber", "status" to "active", "joined_at" to Date(), "username" to "Ann"))
        store.document("channels/film-club/welcomes/ann").set(mapOf("id" to "ann", "channel_id" to "film-club", "creator_id" to "ann", "created_at" to Date()))
        store.document("channels/film-club/welcomes/ann/messages/w1").set(mapOf("id" to "w1", "primary" to false, "video_name" to "w1.mp4",
            "thumbnail_name" to "w1.jpg", "created_at" to Date(), "creator_id" to "ann", "video_upload_complete" to true, "thumb_upload_complete" to true))

        val main = StartApp.launch()
        val home = (main as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().findViewById<View>(R.id.toolbar_button_menu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_show_welcome, 0)
        val welcomes = StartApp.follow(main) as WelcomesActivity
        StartApp.settle { welcomes.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }!!.performClick()
        // (The comments screen then asks for the camera and microphone, which StartApp.follow does not answer.)
        val comments = StartApp.settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(WelcomeCommentsActivity::class.java.name, comments.component?.className)
        assertEquals("ann", comments.getStringExtra("WELCOME_ID"))
    }
}
