package co.prisator.channels.ui.welcome

import android.view.View
import android.widget.PopupMenu
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.home.HomeFragment
import co.prisator.channels.ui.main.ActivityMain
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Date

/** Job 34: a member's reply to the channel welcome shows in the leader's WelcomesActivity and opens its comments. */
@RunWith(RobolectricTestRunner::class)
class WelcomesJobTest {
    @Before
    @After
    fun clean() {
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.clearForTests()
    }

    @Test
    fun memberWelcomeReplyListedForLeaderAndOpensComments() {
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550166").uid
        StartApp.putInChannel(uid, "+15550166", "Film Club", "leader")
        val store = FirebaseFirestore.getInstance()
        // The member's app replying to the welcome: its welcome document, then the reply.
        store.document("channels/film-club/members/ann").set(mapOf("user_id" to "ann", "role" to "subscriber", "status" to "active", "joined_at" to Date(), "username" to "Ann"))
        store.document("channels/film-club/welcomes/ann").set(mapOf("id" to "ann", "channel_id" to "film-club", "creator_id" to "ann", "created_at" to Date()))
        store.document("channels/film-club/welcomes/ann/messages/w1").set(mapOf("id" to "w1", "primary" to false, "video_name" to "w1.mp4",
            "thumbnail_name" to "w1.jpg", "created_at" to Date(), "creator_id" to "ann", "video_upload_complete" to true, "thumb_upload_complete" to true))

        val main = StartApp.launch() as ActivityMain
        val home = StartApp.settle { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }!!.requireView()
        home.findViewById<View>(R.id.toolbar_button_menu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_show_welcome, 0)
        val app = RuntimeEnvironment.getApplication()
        val welcomes = Robolectric.buildActivity(WelcomesActivity::class.java, StartApp.settle { shadowOf(app).nextStartedActivity }!!).setup().get()
        StartApp.settle { welcomes.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }!!.performClick()
        val comments = StartApp.settle { shadowOf(app).nextStartedActivity }!!
        assertEquals(WelcomeCommentsActivity::class.java.name, comments.component?.className)
        assertEquals("ann", comments.getStringExtra("WELCOME_ID"))
    }
}
