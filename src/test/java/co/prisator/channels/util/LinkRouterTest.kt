/*
 * Each test opens SplashActivity with an ACTION_VIEW intent for a link, as the system hands one
 * over. It then checks which activities the app starts, which dialogs show, and what ends up in
 * the user document or the auth state. Started intents are drained from Robolectric's queue into
 * started, so a later check still sees starts that an earlier one consumed. StartApp.cleanState
 * runs before and after each test.
 */
package co.prisator.channels.util

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import co.prisator.channels.StartApp
import co.prisator.channels.R
import co.prisator.channels.StartApp.Companion.putInChannel
import co.prisator.channels.StartApp.Companion.settle
import co.prisator.channels.StartApp.Companion.texts
import co.prisator.channels.datalayer.user.UserRepository
import co.prisator.channels.models.Post
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.ui.signin.SignInActivity
import co.prisator.channels.ui.splash.SplashActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Links on the channels web host, handed to SplashActivity as the system does, reach their LinkRouterActions / SMS login. */
@RunWith(RobolectricTestRunner::class)
class LinkRouterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val phone = "+15550142"
    /**
     * Collects each intent startedOnceThere drains; a fresh test instance per test method means it
     * starts empty.
     */
    private val started = mutableListOf<Intent>()

    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    /** Signs the member in and puts them in [channels]; the last one is their selected channel. */
    private fun member(vararg channels: String): String {
        val uid = FirebaseAuth.getInstance().signInWithPhoneNumberForRun(phone).uid
        channels.forEach { putInChannel(uid, phone, it) }
        return uid
    }

    private fun open(link: String) {
        // setup runs create, start and resume, so the splash handles the link as on a normal
        // launch.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
    }

    /** The activities started so far, once one of them is [activity]. */
    private fun startedOnceThere(activity: Class<*>): Intent = settle {
        // nextStartedActivity removes what it returns, so each drained intent is kept in started
        // for later lookups and for the failure message.
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { started += it }
        // lastOrNull picks the newest start of that class when there were several.
        started.lastOrNull { it.component?.className == activity.name }
    } ?: throw AssertionError("${activity.simpleName} not started; started: ${started.map { it.component?.shortClassName }}")

    private fun dialogSaying(textRes: Int): Dialog = settle {
        // Both isShowing and the resource text must match, so an earlier dismissed dialog is not
        // taken.
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && app.getString(textRes) in texts(it.window!!.decorView) }
    } ?: throw AssertionError("no dialog saying ${app.getString(textRes)}")

    /**
     * Returns null when nothing arrives instead of throwing, and leaves the check to the caller.
     */
    private fun <T : Any> load(block: suspend () -> T?): T? {
        var value: T? = null
        GlobalScope.launch(Dispatchers.IO) { value = block() }
        return settle { value }
    }

    @Test
    fun channelLinkSelectsThatChannelAndRestartsTheApp() {
        // Film Club is put last and so is selected before the link; ending on book-club shows the
        // link changed the selection.
        val uid = member("Book Club", "Film Club")

        open("https://video-hub.example/channels/book-club")

        val restart = startedOnceThere(SplashActivity::class.java)
        // Compared exactly, so no flag beyond these two may be set on the restart.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        assertEquals("book-club", load { UserRepository().getUserSynchronous(uid) }?.settings?.lastSelectedChannel)
    }

    @Test
    fun channelLinkForAChannelTheUserIsNotInShowsAFailureThenRestarts() {
        val uid = member("Film Club")

        // A channel the member was never put in.
        open("https://video-hub.example/channels/secret-club")

        // The failure dialog is confirmed before the restart is looked for.
        dialogSaying(R.string.channel_open_failed).let { StartApp.click((it as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)) }
        startedOnceThere(SplashActivity::class.java)
        // The selection stays on the only channel the member is in.
        assertEquals("film-club", load { UserRepository().getUserSynchronous(uid) }?.settings?.lastSelectedChannel)
    }

    @Test
    fun postLinkOpensThePostOverItsChannel() {
        member("Film Club")
        val now = Date()
        val store = FirebaseFirestore.getInstance()
        store.document("channels/film-club/posts/p1").set(mapOf(
            "id" to "p1", "channel_id" to "film-club", "title" to "Opening night", "created_at" to now,
            "creator_id" to "leader-film-club", "video_upload_complete" to true, "thumb_upload_complete" to true))
        store.document("channels/film-club/posts/p1/messages/m1").set(mapOf(
            "id" to "m1", "primary" to true, "created_at" to now, "creator_id" to "leader-film-club",
            "video_name" to "m1.mp4", "thumbnail_name" to "m1.jpg", "video_upload_complete" to true, "thumb_upload_complete" to true))

        // The splash starts the main screen and finishes; a device destroys it before the store answers the route.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://video-hub.example/channels/film-club/posts/p1")))
            .setup().pause().stop().destroy()

        val post = startedOnceThere(PostActivity::class.java)
        // The Post parcelable under POST carries the routed post's id.
        assertEquals("p1", post.getParcelableExtra<Post>("POST")?.id)
    }

    /** Signed out, a channel or a post link leaves the user on sign-in (the SMS link is the signed-out route). */
    @Test
    fun contentLinksWhileSignedOutStayOnSignIn() {
        // An uncaught exception on the main thread would end the app on a device.
        val crashes = mutableListOf<Throwable>()
        val main = Looper.getMainLooper().thread
        val handler = main.uncaughtExceptionHandler
        // The main thread's handler is swapped for one that records exceptions, so a crash while
        // routing fails the last assertion instead of ending the run.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            for (path in listOf("channels/film-club", "channels/film-club/posts/p1")) {
                open("https://video-hub.example/$path")
                startedOnceThere(SignInActivity::class.java)
                // settle with nothing to wait for gives the app time to start anything further;
                // the queue must then be empty, so nothing follows sign-in.
                settle { null }
                assertNull(shadowOf(app).nextStartedActivity)
            }
        } finally {
            // The previous handler is restored even when an assertion inside the loop fails.
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun smsLinkSignsInOnceAndAUsedCodeIsRefused() {
        val uid = member("Film Club")
        // The code is generated while the member is signed in; signing out next leaves the link as
        // the only way back in.
        val code = load { ChannelsFirebaseFunctions.callSynchronous(ChannelsFirebaseCallable.GENERATE_VERIFICATION_CODE, emptyMap()) }
            ?.get("code") as String
        FirebaseAuth.getInstance().signOut()

        open("https://video-hub.example/auth/sms/$code")

        // The link signs in as the same uid that generated the code.
        assertEquals(uid, settle { FirebaseAuth.getInstance().currentUser?.uid })
        startedOnceThere(SplashActivity::class.java)

        FirebaseAuth.getInstance().signOut()
        // Reusing the same code must show the invalid-link dialog and leave nobody signed in.
        open("https://video-hub.example/auth/sms/$code")
        assertNotNull(dialogSaying(R.string.channels_app_link_invalid))
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }
}
