package co.prisator.channels.ui.profile

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.TextView
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/** Jobs 46-49 on the profile screens, each reached from Home's welcome tab members. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {
    private lateinit var uid: String

    @Before
    fun memberOfChannelWithLee() {
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.clearForTests()
        uid = StartApp.signInMember("+15550246", "Morning Yoga")
        StartApp.putMember("morning-yoga", "u-lee", "Lee")
        StartApp.putPosts("morning-yoga", listOf("Post 1"))
    }

    @After
    fun cleanState() {
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.clearForTests()
    }

    @Test
    fun memberSelfAndLeaderEachGetTheirProfileScreen() {
        val main = StartApp.launch()
        val member = StartApp.openMemberFromWelcomeTab(main, "u-lee")
        assertEquals(ChannelMemberProfileActivity::class.java, member.javaClass)
        assertEquals("Lee", member.findViewById<TextView>(R.id.username_text_view).text.toString())
        val me = StartApp.openMemberFromWelcomeTab(main, uid)
        assertEquals(CurrentUserProfileActivity::class.java, me.javaClass)
        assertEquals(listOf("Sam Member", "sam@example.com", "+15550246"),
            listOf(R.id.profileName, R.id.email, R.id.phone).map { me.findViewById<TextView>(it).text.toString() })

        for (path in listOf("channels/morning-yoga/members/$uid", "users/$uid/channels/morning-yoga")) {
            FirebaseFirestore.getInstance().document(path).update(mapOf("role" to "leader"))
        }
        val leaderView = StartApp.openMemberFromWelcomeTab(StartApp.launch(), "u-lee")
        assertEquals(ChannelMemberLeaderProfileActivity::class.java, leaderView.javaClass)
        val email = leaderView.findViewById<TextView>(R.id.user_email)
        assertEquals("lee@example.com", StartApp.settle { email.text.toString().takeIf { it.contains("@") } })
    }
}
