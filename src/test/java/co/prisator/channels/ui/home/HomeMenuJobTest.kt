/*
 * Drives Home's overflow menu in Robolectric for three roles and checks the Intent each item
 * fires. Each test launches a member through StartApp, picks a menu item with homeMenu and
 * inspects the returned Intent's action and data. StartApp's state is reset before and after every
 * test, so remote-config values and stored documents do not carry over from one test to the next.
 */
package co.prisator.channels.ui.home

import android.content.Intent
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home menu jobs: 39 a leader shares the channel, 42 a leader opens the referral offer, 51 a member creates a channel. */
@RunWith(RobolectricTestRunner::class)
class HomeMenuJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun leaderSharesTheChannelLink() {
        val chooser = StartApp.homeMenu(StartApp.launchMember("+15550201", "Morning Yoga", "leader"), R.id.action_share_channel)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // homeMenu's result here is the chooser, so the share link sits one level down, in the
        // SEND intent under EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("https://channels.app.example/-/morning-yoga", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun leaderWithReferralsOnOpensTheReferralOffer() {
        // The remote value is only half of the setup: the block given to launchMember also writes
        // the user's own feature flag.
        FirebaseRemoteConfig.REMOTE_VALUES["leader_give_referral"] = "true"
        val main = StartApp.launchMember("+15550202", "Morning Yoga", "leader") {
            // The path is keyed by the uid derived from the same phone number, so the flag lands
            // on the member being launched; the merge keeps that user's other fields.
            FirebaseFirestore.getInstance().document("users/${FirebaseAuth.uidForPhoneNumber("+15550202")}")
                .set(mapOf("settings" to mapOf("features" to mapOf("enable_referrals_v2" to true))), SetOptions.merge())
        }
        val web = StartApp.homeMenu(main, R.id.action_referral)
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https://video-hub.example/referral-99", web.dataString)
    }

    @Test
    fun memberCreatesAChannelOnTheJoinSite() {
        val web = StartApp.homeMenu(StartApp.launchMember("+15550203", "Morning Yoga"), R.id.action_create_channel)
        assertEquals(Intent.ACTION_VIEW, web.action)
        // The join-site address is not the Intent's data itself but its decoded redirect_external
        // parameter, so the host is checked first and then the parameter, which carries the
        // member's name and email.
        assertEquals("video-hub.example", web.data!!.host)
        assertEquals("https://join.video-hub.example/members?firstname=Sam&lastname=Member&email=sam@example.com",
            web.data!!.getQueryParameter("redirect_external"))
    }
}
