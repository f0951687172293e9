/*
 * Covers the Settings screen reached from the Home menu: sign out, notification switches, help
 * pages with licences, and the caching switch. Each test signs in its own member of Morning Yoga
 * through settings(). It clicks rows found by their label string and takes each newly started
 * screen with open(next()). Checks fall on Firestore documents under the user's id, on Preferences
 * values and on files. State is cleared before and after each test.
 */
package co.prisator.channels.ui.settings

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.StartApp.Companion.next
import co.prisator.channels.StartApp.Companion.open
import co.prisator.channels.StartApp.Companion.row
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.customViews.SwitchItem
import co.prisator.channels.ui.signin.SignInActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Settings jobs (Home menu → Settings): 4 sign out, 55 notification preferences, 57 legal and licences, 58 caching. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    /** A member's Settings screen, reached through the Home menu. */
    private fun settings(phone: String) = open(StartApp.homeMenu(StartApp.launchMember(phone, "Morning Yoga"), R.id.action_settings))

    @Test
    fun signOutDeletesTheDeviceAndShowsSignIn() {
        Preferences.instance.setString("DEVICE_ID", "device-1") // as the signed-out start before sign-in left it
        val screen = settings("+15550301")
        // The path combines the uid for this phone with the DEVICE_ID set above, so the test
        // watches that exact device document.
        val device = FirebaseFirestore.getInstance().document("users/${FirebaseAuth.uidForPhoneNumber("+15550301")}/devices/device-1")
        // The device document must exist before sign out, or its absence at the end would prove
        // nothing.
        assertTrue(device.get().result.exists())
        StartApp.click(row(screen, R.string.settings_sign_out))
        // Sign out asks first; the positive button of the latest alert dialog confirms it.
        StartApp.click((StartApp.settle { ShadowDialog.getLatestDialog() } as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        // After signing out the next screen is SignInActivity, the device document is gone and no
        // user is signed in.
        assertEquals(SignInActivity::class.java, open(next()).javaClass)
        assertFalse(device.get().result.exists())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun notificationSwitchesWriteTheChannelSettings() {
        StartApp.click(row(settings("+15550302"), R.string.settings_notifications_header))
        val screen = open(next())
        val stored = FirebaseFirestore.getInstance()
            .document("users/${FirebaseAuth.uidForPhoneNumber("+15550302")}/channels/morning-yoga/settings/notifications")
        // Each switch is paired with the field it writes; every click must leave its field false,
        // so each switch starts on.
        for ((id, field) in listOf(R.id.notification_settings_switch_new_posts to "notify_on_new_post",
                R.id.notification_settings_switch_likes to "notify_on_comment_like")) {
            StartApp.click(screen.findViewById<SwitchItem>(id).findViewById<View>(R.id.switch_item_toggle))
            assertEquals(false, StartApp.settle { stored.get().result.getBoolean(field)?.takeIf { !it } })
        }
        // notify_on_new_post is read again after the second click, so the likes switch must not
        // overwrite it.
        assertEquals(false, stored.get().result.getBoolean("notify_on_new_post"))
        // notify_on_new_member was never touched and must still read true.
        assertEquals(true, stored.get().result.getBoolean("notify_on_new_member"))
    }

    @Test
    fun helpAndAboutOpensPrivacyTermsAndShowsLicences() {
        StartApp.click(row(settings("+15550303"), R.string.faq_help_about_us))
        val submenu = open(next())
        StartApp.click(row(submenu, R.string.faq_privacy_policy))
        // The privacy row opens the privacy page in a view intent.
        assertEquals(Intent.ACTION_VIEW to "https://www.chat-app.example/privacy-policy", next().let { it.action to it.dataString })
        StartApp.click(row(submenu, R.string.faq_tos))
        assertEquals("https://www.chat-app.example/channels-terms", next().dataString)
        StartApp.click(row(submenu, R.string.faq_oss_licenses))
        val licences = open(next())
        // texts gathers the strings on screen; the licence text is the first one holding the
        // heading.
        val text = StartApp.settle { StartApp.texts(licences.window.decorView).firstOrNull { "Open source licenses" in it } }!!
        // The markdown is rendered: the heading shows without its "#", the names without their "**".
        assertTrue(text.startsWith("Open source licenses") && "**" !in text)
    }

    @Test
    fun cachingOffClearsTheCache() {
        // The cached video exists before Settings opens, so there is a file for the switch to
        // remove.
        val cached = StartApp.cachedVideo()
        StartApp.click(row(settings("+15550304"), R.string.faq_advanced))
        StartApp.click(row(open(next()), R.string.faq_caching_enabled).findViewById<View>(R.id.toggle))

        // The lambda yields a value only once the stored caching flag reads false.
        assertEquals(false, StartApp.settle { Preferences.instance.getBoolean("CACHING_ENABLED", true).value?.takeIf { !it } })
        // The lambda returns the file only once it no longer exists, so assertNotNull fails while
        // it remains.
        assertNotNull(StartApp.settle { cached.takeIf { !it.exists() } })
    }
}
