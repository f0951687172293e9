/*
 * Seeds three posts in Morning Yoga, opens search from Home's toolbar, and types two queries into
 * the field inside the results list. A query matching some titles must list those posts, matched
 * without regard to case. A query matching none must empty the list and show the No results
 * message.
 */
package co.prisator.channels.ui.search

import android.view.View
import android.widget.TextView
import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.xwray.groupie.GroupAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's search finds the posts whose titles match, and says "No results" when none do. */
@RunWith(RobolectricTestRunner::class)
class PostsSearchJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun searchListsMatchingPostsOrNoResults() {
        StartApp.member("+15550216", "Morning Yoga")
        StartApp.putPosts("morning-yoga", listOf("Morning stretch", "Evening flow", "Stretch and breathe"))
        val main = StartApp.launch()
        StartApp.click(main.findViewById<View>(R.id.toolbar_button_search))
        val search = StartApp.follow(main) as PostsSearchActivity
        val list = search.findViewById<RecyclerView>(R.id.posts_search_recycler_view)
        val adapter = list.adapter as GroupAdapter<*>
        // mapNotNull skips any adapter row that is not a PostSearchResultItem, such as the row
        // holding the search field.
        fun results() = (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? PostSearchResultItem)?.post?.title }
        val field = StartApp.settle { list.findViewById<SearchView>(R.id.search_search_view) }!!

        field.setQuery("stretch", false)
        // "stretch" matches "Stretch and breathe" too, so matching ignores case; results keep the
        // order the posts were put in.
        assertEquals(listOf("Morning stretch", "Stretch and breathe"), StartApp.settle { results().takeIf { it.isNotEmpty() } })
        field.setQuery("zzz", false)
        // takeIf on empty waits until the earlier results have been cleared.
        assertEquals(emptyList<String>(), StartApp.settle { results().takeIf { it.isEmpty() } })
        val hint = search.findViewById<TextView>(R.id.posts_search_hint)
        // Both the hint text and the empty message's visibility are checked as one pair.
        assertEquals("No results" to View.VISIBLE, hint.text.toString() to search.findViewById<View>(R.id.posts_search_empty_msg).visibility)
    }
}
