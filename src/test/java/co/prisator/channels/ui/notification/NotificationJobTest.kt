/*
 * Exercises the main screen's Activity tab for a member whose channel leader has just posted:
 * opening and removing the notice, the tab's badge dot, and mark all as read. Each test first
 * calls memberAfterLeaderPost, which seeds the membership and post and then launches. Tests that
 * use the tab then call openActivityTab, which taps it and waits for the visible
 * NotificationFragment. The shared uid is set only by memberAfterLeaderPost, so it must run first.
 * cleanState turns the badgingV2 flag off around every test, so the flag that one test turns on
 * cannot reach the others.
 */
package co.prisator.channels.ui.notification

import android.app.AlertDialog.BUTTON_POSITIVE
import android.view.View
import androidx.appcompat.app.AlertDialog
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.ui.main.ActivityMain
import co.prisator.channels.ui.post.PostActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The Activity tab (open, remove), its tab dot and mark all watched, on a leader's post fanned out by the server. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    /**
     * A getter, so every use calls getInstance again rather than holding an instance from when the
     * class was constructed.
     */
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Set by memberAfterLeaderPost; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uid: String

    @Before
    @After
    fun cleanState() {
        // The flag is reset before the shared cleanup, at both the start and the end of every
        // test.
        FeatureManager.updateFeatureFlag(FeatureManager.badgingV2, false)
        StartApp.cleanState()
    }

    /** A member of Film Club whose leader has just posted; the app's main screen. */
    private fun memberAfterLeaderPost(): ActivityMain {
        uid = StartApp.member("+15550144", "Film Club")
        StartApp.putPost("film-club", "p1", "Week one", "", StartApp.wav(1000))
        return StartApp.launch() as ActivityMain
    }

    private fun openActivityTab(main: ActivityMain): NotificationFragment {
        StartApp.click(main.findViewById<View>(R.id.navNotificationsTab))
        // Only a NotificationFragment whose view is shown counts; settle waits until there is one,
        // and the !! fails the test if none appears.
        return StartApp.settle { main.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().firstOrNull { it.view?.isShown == true } }!!
    }

    @Test
    fun openAndRemoveTheLeadersPostNotification() {
        val main = memberAfterLeaderPost()
        val fragment = openActivityTab(main)
        // The first row's view exists only once the list has laid it out, so settle waits for it.
        val cell = StartApp.settle { fragment.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView }!!
        StartApp.click(cell)
        // follow returns the activity that the click started.
        assertEquals(PostActivity::class.java, StartApp.follow(main).javaClass)

        // The same row's delete button asks for confirmation in a dialog, which the next line
        // confirms.
        StartApp.click(cell.findViewById<View>(R.id.deleteButton))
        StartApp.click((StartApp.settle { ShadowDialog.getLatestDialog() as? AlertDialog }!!).getButton(BUTTON_POSITIVE))
        // single() also asserts that exactly one notification document exists for the member.
        val notification = store.collection("users/$uid/notifications").get().result.documents.single()
        // Removal keeps the document and sets is_removed; the takeIf waits until it reads true.
        assertEquals(true, StartApp.settle { notification.reference.get().result.getBoolean("is_removed")?.takeIf { it } })
    }

    @Test
    fun newerNotificationDotsTheActivityTabUntilOpened() {
        val main = memberAfterLeaderPost()
        // getBadge returns null until a badge exists, and the lambda rereads its visibility on
        // each call.
        val badge = { main.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.navNotificationsTab)?.isVisible }
        // The dot shows before the tab is opened.
        assertEquals(true, StartApp.settle { badge()?.takeIf { it } })
        openActivityTab(main)
        // Opening the tab hides it, and the takeIf waits until it reads false.
        assertEquals(false, StartApp.settle { badge()?.takeIf { !it } })
    }

    @Test
    fun markAllWatchedRemovesTheUnwatchedPost() {
        // badging_V2 is a DEV-only flag: this PROD build hides the Activity tab's menu. On, as a DEV build's flag screen sets it.
        FeatureManager.updateFeatureFlag(FeatureManager.badgingV2, true)
        // The flag is set before launch, so the tab's menu is there when the fragment is created.
        val fragment = openActivityTab(memberAfterLeaderPost())
        // Each unviewed entry sits under the member's document in the channel and holds the path
        // of a post.
        val unviewed = { store.collection("channels/film-club/members/$uid/unviewed").get().result.documents }
        // The one seeded post is the only unviewed entry.
        assertEquals(listOf("channels/film-club/posts/p1"), unviewed().map { it.getString("path") })
        StartApp.click(fragment.requireView().findViewById<View>(R.id.toolbar_button_menu))
        // The item is invoked on the last popup menu that Robolectric recorded, instead of by
        // tapping a drawn row.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.mark_all_as_read, 0)
        // settle repeats the read until every unviewed entry reports is_removed true.
        assertEquals(true, StartApp.settle { unviewed().all { it.getBoolean("is_removed") == true }.takeIf { it } })
    }
}
