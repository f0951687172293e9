/*
 * Drives the profile screens through Robolectric. Each test starts from a signed-in member of
 * Morning Yoga, plus a second member, Lee, and one post, all seeded by the @Before method. Each
 * test launches Home and opens a profile from the welcome tab by user id. It then checks the
 * screen's class and texts, and what the screen writes to Firestore or starts next. The uid field
 * is set only in setup, and state is wiped before seeding and again after each test, so no
 * document or preference carries over.
 */
package co.prisator.channels.ui.profile

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.After
import java.io.File
import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** On the profile screens, each reached from Home's welcome tab members. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    private lateinit var uid: String

    @Before
    fun memberOfChannelWithLee() {
        // Clearing first means the channel and members below go onto an empty store, whatever an
        // earlier test left behind.
        StartApp.cleanState()
        // Later paths address this channel as morning-yoga, so they rely on the channel created
        // here being stored under that id.
        uid = StartApp.member("+15550246", "Morning Yoga")
        // "u-lee" is the id the tests open, and the document the leader test later updates.
        StartApp.putMember("morning-yoga", "u-lee", "Lee")
        StartApp.putPosts("morning-yoga", listOf("Post 1"))
    }

    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun memberSelfAndLeaderEachGetTheirProfileScreen() {
        val main = StartApp.launch()
        val member = StartApp.openMemberFromWelcomeTab(main, "u-lee")
        // Opening another member's profile as a plain member gives ChannelMemberProfileActivity;
        // the exact class is compared, so a subclass would fail.
        assertEquals(ChannelMemberProfileActivity::class.java, member.javaClass)
        assertEquals("Lee", member.findViewById<TextView>(R.id.username_text_view).text.toString())
        // Opening one's own id gives a different screen, CurrentUserProfileActivity.
        val me = StartApp.openMemberFromWelcomeTab(main, uid)
        assertEquals(CurrentUserProfileActivity::class.java, me.javaClass)
        // Name, email and phone are read in this order and compared as one list; name and email
        // come from what StartApp.member stored for this number.
        assertEquals(listOf("Sam Member", "sam@example.com", "+15550246"),
            listOf(R.id.profileName, R.id.email, R.id.phone).map { me.findViewById<TextView>(it).text.toString() })
        assertEquals("The channel leader can see your email.", me.findViewById<TextView>(R.id.explain).text.toString())

        // The role is written to both the channel's member document and the user's own channel
        // entry, so whichever copy the app reads says leader.
        for (path in listOf("channels/morning-yoga/members/$uid", "users/$uid/channels/morning-yoga")) {
            FirebaseFirestore.getInstance().document(path).update(mapOf("role" to "leader"))
        }
        // A last_active date on Lee gives the leader screen a value for the last active row that
        // is checked at the end.
        FirebaseFirestore.getInstance().document("channels/morning-yoga/members/u-lee").update(mapOf("last_active" to Date()))
        // The leader view is opened from a new launch made after the role writes.
        val leaderView = StartApp.openMemberFromWelcomeTab(StartApp.launch(), "u-lee")
        assertEquals(ChannelMemberLeaderProfileActivity::class.java, leaderView.javaClass)
        val email = leaderView.findViewById<TextView>(R.id.user_email)
        // The lambda yields null until the field holds an @, so the comparison is made on the
        // loaded address and not on whatever the field shows before.
        assertEquals("lee@example.com", StartApp.settle { email.text.toString().takeIf { it.contains("@") } })
        assertEquals("Reach this member by chat or email.", leaderView.findViewById<TextView>(R.id.explain).text.toString())
        // The email reads on its field, and a tap writes to the member.
        assertTrue(ColorUtils.calculateContrast(email.currentTextColor, (email.background as ColorDrawable).color) >= 4.5)
        StartApp.tap(leaderView, email)
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser intent does;
        // the !! fails the test when it is absent.
        val mail = StartApp.next().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // single() fails if the mail has no recipient or more than one.
        assertEquals("lee@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The subject names the viewing member, Sam (from "Sam Member"), and the channel.
        assertEquals("Message for Sam from Morning Yoga", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Each date sits on its title's row, inside the window.
        for ((title, id) in listOf(R.id.joined_title to R.id.joined_date, R.id.last_active_title to R.id.last_active_date)) {
            val date = leaderView.findViewById<TextView>(id)
            // getLocationInWindow puts x in at[0] and y in at[1]; adding the height gives the
            // date's bottom edge, which must not pass the root view's height.
            val at = IntArray(2).also { date.getLocationInWindow(it) }
            assertTrue(date.text.isNotBlank() && at[1] + date.height <= date.rootView.height)
            // top is relative to the parent, so equal tops mean a shared row only when title and
            // date sit in the same parent.
            assertEquals(leaderView.findViewById<View>(title).top, date.top)
        }
    }

    @Test
    fun myAccountOpensTheWebWithACodeTheServerAccepts() {
        val me = StartApp.openMemberFromWelcomeTab(StartApp.launch(), uid)
        // On one's own profile, edit leads out to a web page rather than to an app screen.
        StartApp.click(me.findViewById<View>(R.id.editProfile))
        // nextStartedActivity is null until something has been started, so the lambda stays null
        // until the app fires its intent.
        val web = StartApp.settle { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }!!
        assertEquals(Intent.ACTION_VIEW, web.action)
        // Destructuring reads the first three path segments (auth, web, code); a path with fewer
        // throws.
        val (auth, web2, code) = web.data!!.pathSegments
        assertEquals("auth/web", "$auth/$web2")
        // getQueryParameter decodes once, and the redirect still holds %2B for the phone's plus,
        // so the number must be encoded inside the redirect value itself.
        assertEquals("/dashboard/profile?phone_number=%2B15550246", web.data!!.getQueryParameter("redirect"))
        // Sending the code back to users-validateVerificationCode checks that the server accepts
        // it, not merely that some code was produced.
        val check = FirebaseFunctions.getInstance().getHttpsCallable("users-validateVerificationCode").call(hashMapOf<String, Any>("code" to code))
        // The lambda hands over the task only once it is complete; .result throws if the call
        // failed, and the returned data is cast to a map.
        val reply = StartApp.settle { check.takeIf { it.isComplete } }!!.result.data as Map<*, *>
        assertEquals("success", reply["status"])
    }

    @Test
    fun chatButtonSendsAnInvitation() {
        // The chat app is installed and shares its link through its content provider.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "co.prisator.marcopolo" })
        // Registering under this authority makes the app's queries on it reach the object below.
        ShadowContentResolver.registerProviderInternal("co.prisator.marcopolo.shareLinkContentProvider", object : ContentProvider() {
            override fun onCreate() = true
            // The cursor has one column, named with the link, and no rows; the link later checked
            // as share_link comes from here.
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf("https://chat.example/s/sam"))
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        val lee = StartApp.openMemberFromWelcomeTab(StartApp.launch(), "u-lee")
        StartApp.click(lee.findViewById<View>(R.id.chat))
        // The activity the profile starts after the chat click must be ChatInvitationActivity.
        val sent = StartApp.follow(lee)
        assertEquals(ChatInvitationActivity::class.java, sent.javaClass)
        assertEquals("Invitation sent", sent.findViewById<TextView>(R.id.profile_chat_request_title).text.toString())
        // .result is read without waiting; Task.getResult throws if the read has not completed
        // yet.
        val invitation = FirebaseFirestore.getInstance().document("users/$uid/invitations/u-lee").get().result
        // Values line up with the field names below; is_approved must be false, not merely absent.
        assertEquals(listOf("u-lee", "https://chat.example/s/sam", false),
            listOf("recipient_id", "share_link", "is_approved").map { invitation.get(it) })
    }

    @Test
    fun pickedPhotoBecomesTheProfilePhoto() {
        val me = StartApp.openMemberFromWelcomeTab(StartApp.launch(), uid)
        StartApp.click(me.findViewById<View>(R.id.edit_photo_button))
        val addPhoto = StartApp.follow(me)
        // No photo yet: the picture itself is what the user taps (its edit button shows once there is one).
        StartApp.click(addPhoto.findViewById<View>(R.id.add_photo_profile_img))
        // The recorded request keeps the intent and request code, so receiveResult below is
        // matched to it.
        val pick = shadowOf(addPhoto).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Bytes 0 to 63 form a known pattern to compare with what ends up in storage.
        val bytes = ByteArray(64) { it.toByte() }
        val image = File(addPhoto.cacheDir, "me.png").apply { writeBytes(bytes) }
        // The picker's answer comes back as RESULT_OK with a file URI pointing to the cached
        // image.
        shadowOf(addPhoto).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        StartApp.click(addPhoto.findViewById<View>(R.id.add_photo_done_btn))
        // settle is given 20_000 here, where most calls pass nothing, because the URL is written
        // only after the upload.
        val url = StartApp.settle(20_000) { FirebaseFirestore.getInstance().document("channels/morning-yoga/members/$uid").get().result.getString("profile_image_url") }
        // Expected form is uid/ then hyphens, digits and capital hex letters, then .png, e.g.
        // uid/1A2B-3C4D.png; url?.matches gives null when url is null, hence comparing with true.
        assertEquals(true, url?.matches(Regex("$uid/[-0-9A-F]+\\.png")))
        // The object stored under that name in mpc-prod-profile-photos must hold exactly the 64
        // bytes picked.
        assertArrayEquals(bytes, StartApp.stored("mpc-prod-profile-photos", url!!))
    }
}
