/*
 * Seeds four channel members with different last_active times and statuses, opens the member
 * directory as the leader, and checks which usernames each filter position lists. The local helper
 * shown selects a spinner position, lets pending work run, and reads the ListAdapter's
 * currentList, so the assertions check the adapter's data rather than drawn rows. The test then
 * opens a member's profile from the filtered list, and finally reaches the directory again through
 * the all-members link in the Posts feed.
 */
package co.prisator.channels.ui.memberDirectory

import android.widget.Spinner
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.profile.ChannelMemberLeaderProfileActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The leader opens the member directory from the Home menu, filters members by activity and opens one. */
@RunWith(RobolectricTestRunner::class)
class MemberDirectoryJobTest {
    /**
     * Runs before and after the test, so the seeded members and sign-in do not leak into other
     * tests.
     */
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun filtersMembersByActivityAndOpensTheLeaderProfile() {
        // One day in milliseconds; every seeded time is now minus whole days of it.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // All members joined 30 days ago, so a last_active equal to joined_at means the member has
        // not been seen since joining.
        val joined = Date(now - 30 * day)
        // Seen yesterday; seen three weeks ago; never back since joining; left the channel.
        listOf(Triple("Ann", now - day, "active"), Triple("Bob", now - 21 * day, "active"),
            Triple("Cy", joined.time, "active"), Triple("Dee", now - day, "canceled")).forEach { (name, seen, status) ->
            FirebaseFirestore.getInstance().document("channels/book-club/members/$name").set(mapOf("user_id" to name,
                "role" to "subscriber", "status" to status, "username" to name, "joined_at" to joined, "last_active" to Date(seen)))
        }
        // Gives the channel a post in its feed, which the Posts tab shows at the end of the test.
        StartApp.putPosts("book-club", listOf("Chapter one"))
        val home = StartApp.launchLeader("Book Club")
        StartApp.pick(home.findViewById<View>(R.id.home_toolbar).findViewById(R.id.toolbar_button_menu), R.id.action_member_directory)
        val directory = StartApp.follow(home) as MemberDirectoryActivity
        val list = directory.findViewById<RecyclerView>(R.id.activity_members_recycler_view)
        fun shown(filter: Int): List<String> {
            directory.findViewById<Spinner>(R.id.activity_members_filter_spinner).setSelection(filter)
            // The block always returns null; here it is used only to let the spinner's selection
            // and the list update run before the list is read.
            StartApp.settle { null }
            return (list.adapter as ListAdapter<*, *>).currentList.map { (it as ChannelMember).username!! }
        }
        // Position 0 lists the three active members, and the canceled member is absent.
        assertEquals(listOf("Ann", "Bob", "Cy"), shown(0).sorted())
        // Position 1 leaves only the member seen a day ago.
        assertEquals(listOf("Ann"), shown(1))
        // Position 2 lists the member last seen 21 days ago and the one never seen since joining.
        assertEquals(listOf("Bob", "Cy"), shown(2).sorted())
        // Position 3 adds a fourth username that is not seeded here, and the canceled member is
        // still absent.
        assertEquals(listOf("Ann", "Bob", "Cy", "Sam"), shown(3).sorted())

        shown(1)
        // Filter 1 leaves a single row, so adapter position 0 is that member.
        StartApp.click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.member_list_item_root))
        assertEquals(ChannelMemberLeaderProfileActivity::class.java, StartApp.follow(directory).javaClass)
        // The leader's feed heads the channel's posts with a link to every member.
        StartApp.tap(home, "Posts")
        // tap returns the activity the tap started, so its class is compared directly.
        assertEquals(MemberDirectoryActivity::class.java, StartApp.tap(home, home.getString(R.string.member_management_all_members)).javaClass)
    }
}
