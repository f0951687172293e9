/*
 * Drives the main screen under Robolectric through the states where a signed-in user has no usable
 * channel, and through switching channels in the drawer. Each test first seeds auth and Firestore,
 * then launches the app through StartApp. It uses settle to wait until the asserted view state
 * appears, then checks either the visible text or the ACTION_VIEW intent the app fires next, which
 * redirect reads back. cleanState runs before and after every test, so seeded users, channels and
 * sign-ins do not carry into the next test.
 */
package co.prisator.channels.ui.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.StartApp.Companion.launchMember
import co.prisator.channels.StartApp.Companion.next
import co.prisator.channels.StartApp.Companion.settle
import co.prisator.channels.StartApp.Companion.texts
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPopupMenu
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Main screen access jobs: 8 no-access states (no channels, enrollment, ended membership), 9 switch channel in the drawer. */
@RunWith(RobolectricTestRunner::class)
class AccessJobTest {
    private val store = FirebaseFirestore.getInstance()

    /**
     * Both annotations are on the same method, so the shared state is reset before a test seeds it
     * and again after it ends, whether it passed or failed.
     */
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    /** The site page an authable link (ACTION_VIEW on the site's /auth/web/{code}) leads to. */
    private fun Intent.redirect(): String? = also { assertEquals(Intent.ACTION_VIEW, action) }.data!!.getQueryParameter("redirect")

    /**
     * The user has a profile document but no channel entries, so the main screen has no channel to
     * show.
     */
    @Test
    fun userWithNoChannelsSeesNoSubscriptionsAndCanSubscribe() {
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550401").uid
        store.document("users/$uid").set(mapOf("id" to uid, "first_name" to "Sam", "phone_number" to "+15550401", "created_at" to Date()))
        // The view is found right after launch, but settle still waits, because it is only shown
        // once the screen has decided there is no channel.
        val view = (StartApp.launch() as ActivityMain).findViewById<View>(R.id.main_no_subscription_view)
        assertTrue(settle { view.takeIf { it.isShown } } != null)
        assertTrue("You are not a member of any channel yet." in texts(view))

        // The menu button is inside the no-subscription view's own toolbar, so it is looked up
        // there rather than in the activity's toolbar.
        StartApp.click(view.findViewById<View>(R.id.action_library_main).findViewById<View>(R.id.toolbar_button_menu))
        // Robolectric keeps the last popup menu that was shown, so the item is invoked on that
        // menu directly instead of by tapping a drawn row.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.no_channel_access_subscribe, 0)
        // next yields the next started intent, and redirect asserts that it is ACTION_VIEW and
        // returns its redirect query parameter.
        assertEquals("/dashboard/memberships?phone_number=", next().redirect())
    }

    /**
     * The start is set 86 400 000 ms (one day) ahead of now, so the channel is still in enrollment
     * when the screen reads it.
     */
    @Test
    fun channelInEnrollmentShowsItsStartDate() {
        val startsAt = Date(System.currentTimeMillis() + 86_400_000L)
        // The setup block merges the status and settings into the channel document, so fields
        // launchMember already wrote there are kept.
        val main = launchMember("+15550402", "Morning Yoga") {
            store.document("channels/morning-yoga").set(mapOf("status" to "enrollment", "settings" to mapOf("starts_at" to startsAt)), SetOptions.merge())
        }
        val message = main.findViewById<TextView>(R.id.enrollment_msg)
        // Day and time are formatted separately with the "MMM d" and "h:mm a" patterns in
        // Locale.US. The test only requires that both appear, so the rest of the message's wording
        // is free.
        val day = SimpleDateFormat("MMM d", Locale.US).format(startsAt)
        val time = SimpleDateFormat("h:mm a", Locale.US).format(startsAt)
        // The takeIf keeps the block null until the text holds both parts and the view is shown,
        // so a non-null result from settle means both are true together.
        assertTrue(settle { message.text.toString().takeIf { day in it && time in it && message.isShown } } != null)
    }

    @Test
    fun endedMembershipShowsSubscriptionEndedAndVisitOpensTheChannelPage() {
        // The membership entry under the user's channels subcollection is merged to canceled,
        // which turns the channel into an ended subscription for this user.
        val main = launchMember("+15550403", "Morning Yoga") {
            store.document("users/${FirebaseAuth.uidForPhoneNumber("+15550403")}/channels/morning-yoga")
                .set(mapOf("status" to "canceled"), SetOptions.merge())
        }
        val description = main.findViewById<TextView>(R.id.subscription_ended_description)
        // The text is read only once the view is shown and not empty, so the assertion does not
        // compare against a placeholder.
        assertEquals("Your subscription to Morning Yoga has ended.",
            settle { description.text.toString().takeIf { description.isShown && it.isNotEmpty() } })
        // The button is found by its string resource text, so this tap follows any change to that
        // string.
        StartApp.tap(main, main.getString(R.string.subscription_ended_visit))
        // Visit leads to the channel's own page, whose path is the channel's document id.
        assertEquals("/morning-yoga", next().redirect())
    }

    /**
     * This user has only a profile and no channel, and the network is off while the screen loads.
     */
    @Test
    fun offlineWithNoChannelShowsTheLoadingErrorAndTryAgainStartsAfresh() {
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550405").uid
        store.document("users/$uid").set(mapOf("id" to uid, "first_name" to "Sam", "phone_number" to "+15550405", "created_at" to Date()))
        // Robolectric's ConnectivityManager shadow is given a disconnected Wi-Fi network, so the
        // app sees no connection when it launches.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED))
        val main = StartApp.launch()
        // The try-again button is found by its string text; tapping it finishes this ActivityMain,
        // which isFinishing confirms.
        StartApp.tap(main, main.getString(R.string.try_again))
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerSwitchesToTheOtherChannel() {
        val phone = "+15550404"
        // The setup block also puts the user in a second channel, and the toolbar first shows that
        // channel, so picking the first one is a real switch.
        val main = launchMember(phone, "Morning Yoga") { StartApp.putInChannel(FirebaseAuth.uidForPhoneNumber(phone), phone, "Evening Run") }
        // A lambda rather than a value, so each call rereads the current toolbar title.
        val title = { StartApp.homeToolbar(main).findViewById<TextView>(R.id.toolbar_title).text.toString() }
        assertEquals("Evening Run", settle { title().takeIf { it.isNotEmpty() } })
        // The back button in the home toolbar opens the drawer.
        StartApp.click(StartApp.homeToolbar(main).findViewById<View>(R.id.toolbar_button_back))
        // The drawer slides open as frames are drawn (its computeScroll); Robolectric draws none, so the test moves it.
        settle { main.drawerLayout.apply { computeScroll() }.takeIf { it.isDrawerOpen(GravityCompat.START) } }
        // The drawer row is found by the channel's name.
        StartApp.click(StartApp.row(main, "Morning Yoga"))

        // The takeIf keeps the block null until the toolbar shows the picked channel.
        assertEquals("Morning Yoga", settle { title().takeIf { it == "Morning Yoga" } })
        // The choice is saved as settings.last_selected_channel on the user document, and the read
        // repeats until that write is visible.
        assertEquals("morning-yoga", settle {
            store.document("users/${FirebaseAuth.uidForPhoneNumber(phone)}").get().result
                .getString("settings.last_selected_channel")?.takeIf { it == "morning-yoga" } })
    }
}
