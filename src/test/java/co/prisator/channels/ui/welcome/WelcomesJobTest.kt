/*
 * Runs the welcome flow through the real app under Robolectric. It sets up the app user and the
 * channel with StartApp.member, and seeds a joined member with a welcome document and one message
 * under it. It then launches the app, picks the welcome entry from the home screen's menu and taps
 * the first listed welcome. The test passes only if that tap starts WelcomeCommentsActivity
 * carrying the welcome's id.
 */
package co.prisator.channels.ui.welcome

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.ui.home.HomeFragment
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu
import java.util.Date

/** A member's reply to the channel welcome shows in the leader's WelcomesActivity and opens its comments. */
@RunWith(RobolectricTestRunner::class)
class WelcomesJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun memberWelcomeReplyListedForLeaderAndOpensComments() {
        StartApp.member("+15550166", "Film Club", "leader")
        // Ann joins, and her app replies to the welcome: her welcome document, then the reply.
        StartApp.putMember("film-club", "ann", "Ann")
        // The document id is the member id, which is the WELCOME_ID the comments screen must
        // receive.
        FirebaseFirestore.getInstance().document("channels/film-club/welcomes/ann").set(mapOf("id" to "ann", "channel_id" to "film-club", "creator_id" to "ann", "created_at" to Date()))
        StartApp.putMessage("channels/film-club/welcomes/ann/messages/w1", "ann")

        val main = StartApp.launch()
        val home = (main as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        StartApp.click(home.requireView().findViewById<View>(R.id.toolbar_button_menu))
        // Reads the popup the menu button just showed, so the click above must come first.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.action_show_welcome, 0)
        val welcomes = StartApp.follow(main) as WelcomesActivity
        // The list fills after the store answers, so the row is read inside settle; the !! fails
        // the test if no view for position 0 arrives.
        StartApp.click(StartApp.settle { welcomes.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }!!)
        val comments = StartApp.follow(welcomes)
        assertEquals(WelcomeCommentsActivity::class.java, comments.javaClass)
        assertEquals("ann", comments.intent.getStringExtra("WELCOME_ID"))
    }
}
