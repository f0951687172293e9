/*
 * Checks chat invitations on the Activity tab from end to end. A stub ContentProvider stands in
 * for the chat app, a repository writes two invitations and one acceptance, and the test then taps
 * the resulting items. The stub package is installed and the provider registered before anything
 * is written, and everything is written before launch, so the tab loads it all on first display.
 * Tapping Accept must open the inviter's link, reveal the delete button, and store approval along
 * with the provider's link. Tapping Accepted must open the link of the one who accepted.
 */
package co.prisator.channels.ui.notification

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.datalayer.userChatInvitation.UserChatInvitationRepository
import co.prisator.channels.models.Channel
import co.prisator.channels.models.UserChatInvitation
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** On the Activity tab (NotificationFragment): the server's chat-invitation notices open the chat app's link on the first tap. */
@RunWith(RobolectricTestRunner::class)
class ChatInvitationJobTest {
    /** The chat app's provider: it names the user's own share link as its first column. */
    class ChatApp : ContentProvider() {
        /**
         * The cursor has no rows: the link exists only as its single column name.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(arrayOf("https://chat.example/sam"))
        /**
         * Returning true reports that the provider started.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        /**
         * Delete and update report zero affected rows, and insert returns no URI.
         */
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * Runs before and after the test, so the seeded channel, members and invitations do not leak
     * into other tests.
     */
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun invitationItemsOpenTheChatLinkOnFirstTap() {
        val app = RuntimeEnvironment.getApplication()
        // Registering a package under this name makes package manager lookups for it succeed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "co.prisator.marcopolo" })
        // Registered under this authority, so a query against it reaches ChatApp.
        Robolectric.setupContentProvider(ChatApp::class.java, "co.prisator.marcopolo.shareLinkContentProvider")
        val me = FirebaseAuth.getInstance().signInWithPhoneNumberForRun("+15550500").uid
        // The signed-in user and two other members are put in the same channel, so invitations
        // between them have a shared channel.
        StartApp.putInChannel(me, "+15550500", "Film Club")
        StartApp.putMember("film-club", "kim", "Kim")
        StartApp.putMember("film-club", "lou", "Lou")
        val store = FirebaseFirestore.getInstance()
        // Kim's app invites Sam, and Sam's app invites Lou, who accepts with her link: the server tells each one.
        val invitations = UserChatInvitationRepository()
        // The channel document is read back into the Channel model, which the repository calls
        // take as an argument.
        val channel = store.document("channels/film-club").get().result.toObject(Channel::class.java)!!
        // The first call leaves an invitation to the signed-in user carrying the inviter's link;
        // the second is the user's own invitation to the third member.
        invitations.updateUserChatInvitation("kim", me, channel, UserChatInvitation("film-club", Date(), false, me, "https://chat.example/kim", "")) {}
        invitations.updateUserChatInvitation(me, "lou", channel, UserChatInvitation("film-club", Date(), false, "lou", "https://chat.example/sam-lou", "")) {}
        // The invited member accepts and supplies her own link, which the Accepted item later
        // opens.
        invitations.acceptUserChatInvitation(me, "lou", "https://chat.example/lou")

        val main = StartApp.launch()
        StartApp.tap(main, "Activity")
        // An invitation is deletable once read.
        assertFalse(StartApp.near(main, "Accept", R.id.deleteButton).isShown)
        StartApp.tap(main, "Accept")
        // The takeIf keeps the block null until the delete button next to Accept is shown.
        assertNotNull(StartApp.settle { StartApp.near(main, "Accept", R.id.deleteButton).takeIf { it.isShown } })
        // next yields the next started intent, and its data is the inviter's link.
        assertEquals("https://chat.example/kim", StartApp.next().dataString)
        // The approval is written to the inviter's invitations subcollection, under a document
        // keyed by the signed-in user's uid.
        assertEquals(true, store.document("users/kim/invitations/$me").get().result.getBoolean("is_approved"))
        // The stored link is the column name that ChatApp returns, so it comes from the provider
        // and not from the invitation.
        assertEquals("https://chat.example/sam", store.document("users/kim/invitations/$me").get().result.getString("recipient_share_link"))
        // The accepted invitation opens the chat with the one who accepted it.
        StartApp.tap(main, "Accepted")
        // This opens the accepter's link, not the one stored in the user's own invitation.
        assertEquals("https://chat.example/lou", StartApp.next().dataString)
    }
}
