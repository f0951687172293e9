/*
 * Checks Home's two content tabs against Firestore data seeded before launch: the welcome tab's
 * strip of recent posts with its member list, and the posts feed with paging, unwatched badges and
 * its empty-state footer. Data is written through StartApp, then the activity is driven by taps
 * and clicks. Blocks passed to StartApp.settle stay null until the awaited view state appears.
 * Each test ends by following the next started screen and checking the parcelable extra it was
 * given.
 */
package co.prisator.channels.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.ui.home.post.PostViewItem
import co.prisator.channels.ui.post.PostActivity
import co.prisator.channels.ui.profile.ChannelMemberProfileActivity
import co.prisator.channels.util.getNonNullParcelableExtra
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.xwray.groupie.GroupAdapter
import java.util.Date

/** On Home's tabs: the welcome tab's recent posts and members, the paginated posts feed. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun welcomeTabShowsFourRecentPostsAndMembersThatOpen() {
        StartApp.member("+15550212", "Morning Yoga")
        StartApp.putMember("morning-yoga", "u-lee", "Lee")
        // Five posts are seeded, so a count of four shows the strip is capped rather than listing
        // every post.
        StartApp.putPosts("morning-yoga", (1..5).map { "Post $it" })
        val main = StartApp.launch()
        StartApp.tap(main, main.getString(R.string.tab_label_welcome))
        val tab = main.findViewById<RecyclerView>(R.id.recyclerView)
        // drop(1) skips the first view that views returns, so the match is a RecyclerView nested
        // inside the tab rather than the first one in the list.
        val recent = StartApp.settle { StartApp.views(tab).drop(1).filterIsInstance<RecyclerView>().firstOrNull() }!!
        assertEquals(4, recent.adapter!!.itemCount)
        StartApp.click(recent.getChildAt(0))
        // Tapping the strip's first row must open PostActivity with the post whose id is p1.
        assertEquals("p1", (StartApp.follow(main) as PostActivity).intent.getNonNullParcelableExtra<Post>("POST").id)

        val profile = StartApp.openMemberFromWelcomeTab(main, "u-lee")
        assertEquals(ChannelMemberProfileActivity::class.java, profile.javaClass)
        assertEquals("u-lee", profile.intent.getNonNullParcelableExtra<ChannelMember>("CHANNEL_MEMBER").userId)
    }

    @Test
    fun postsFeedPagesToAllPostsBadgesUnwatchedAndOpensAPost() {
        // The uid is kept for the viewer record written further down, which marks one post as
        // watched by this member.
        val uid = StartApp.member("+15550213", "Morning Yoga")
        // While the channel has no posts, the feed's footer text shows above its placeholder bars.
        val empty = StartApp.launch()
        StartApp.click(empty.findViewById<TabLayout>(R.id.home_tab_layout).getTabAt(HomeTab.TAB_POSTS.index)!!.view)
        val footer = empty.findViewById<View>(R.id.post_onboarding_footer)
        // The takeIf keeps the block null until the footer is on screen and its subtitle has text,
        // so the assertion never sees a half-bound footer.
        assertEquals("Reply to the welcome message to introduce yourself.", StartApp.settle {
            footer.findViewById<TextView>(R.id.footer_subtitle).text.toString().takeIf { footer.isShown && it.isNotEmpty() } })
        // Layout edges are compared: the placeholder bars must start at or below the bottom of the
        // footer's title.
        assertTrue(footer.findViewById<View>(R.id.footer_background_list).top >= footer.findViewById<View>(R.id.footer_title).bottom)
        StartApp.putPosts("morning-yoga", (1..27).map { "Post $it" })
        // Only p2 gets a viewer record for this uid, so Post 2 is the one row expected to show no
        // badge.
        FirebaseFirestore.getInstance().document("channels/morning-yoga/posts/p2/messages/m2/viewers/$uid")
            .set(mapOf("id" to uid, "last_viewed" to Date(), "is_observer" to false))
        // A fresh launch makes the feed load with all 27 posts.
        val main = StartApp.launch()
        StartApp.click(main.findViewById<TabLayout>(R.id.home_tab_layout).getTabAt(HomeTab.TAB_POSTS.index)!!.view)
        val feed = main.findViewById<RecyclerView>(R.id.channel_recycler_view)
        val adapter = feed.adapter as GroupAdapter<*>
        // posts() reads titles from the Groupie adapter's PostViewItems and skips every other kind
        // of item, so it counts the loaded posts whether or not their rows are on screen.
        fun posts() = (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? PostViewItem)?.post?.title }
        // Each round scrolls to the last item so the feed loads its next page; the block stays
        // null until all 27 titles are loaded.
        StartApp.settle { feed.scrollToPosition(adapter.itemCount - 1); posts().takeIf { it.size == 27 } }
        assertEquals((1..27).map { "Post $it" }, posts())

        feed.scrollToPosition(0)
        // row() looks only at attached children, which is why the feed is first scrolled back to
        // the top, where Post 1 and Post 2 are laid out.
        fun row(title: String) = StartApp.settle { (0 until feed.childCount).map { feed.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.post_list_item_title)?.text == title } }!!
        assertEquals(View.VISIBLE, row("Post 1").findViewById<View>(R.id.post_list_item_badge).visibility)
        assertEquals(View.GONE, row("Post 2").findViewById<View>(R.id.post_list_item_badge).visibility)
        StartApp.click(row("Post 1"))
        assertEquals("p1", (StartApp.follow(main) as PostActivity).intent.getNonNullParcelableExtra<Post>("POST").id)
    }
}
