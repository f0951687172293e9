/*
 * Exercises the leader's Extras tab against the Firestore and Storage fakes: editing and deleting
 * an extra, renaming and reordering categories, sorting extras, adding a video extra from a picked
 * file, and the add menu's layout when open and closed. extrasTab seeds two categories with three
 * link extras in the cooking channel and opens the leader's Extras tab, and every test starts from
 * it. Results are read back from the stored documents inside StartApp.settle, with blocks that
 * stay null until the write lands. drag moves rows through the list's ItemTouchHelper callback,
 * touch sends motion events through the window so that overlays are hit-tested, and assertAddMenu
 * checks positions measured in window coordinates.
 */
package co.prisator.channels.ui.home.extra

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.models.Extra
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/** On the Extras tab: the leader adds a video extra, edits and deletes an extra, renames and reorders categories and sorts extras. */
@RunWith(RobolectricTestRunner::class)
class ExtrasJobTest {
    /**
     * This is a getter, so each use fetches the instance current at that moment rather than one
     * captured when the test object was built.
     */
    private val store get() = FirebaseFirestore.getInstance()
    /**
     * Takes the document task's result without awaiting it; DocumentSnapshot.get gives null for a
     * field the document lacks.
     */
    private fun field(path: String, name: String) = store.document("channels/cooking/$path").get().result.get(name)

    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun editsAndDeletesAnExtra() {
        val tab = extrasTab()
        // near finds the overflow button in the row that shows "Soup", and pick chooses the edit
        // item from the menu it opens.
        StartApp.pick(StartApp.near(tab, "Soup", R.id.thumbnail_snippet_overflow_menu_button), R.id.action_edit_extra)
        val editor = StartApp.follow(tab)
        editor.findViewById<EditText>(R.id.new_extra_title_edit_text).setText("Pea soup")
        StartApp.click(editor.findViewById<View>(R.id.headerAction))
        // The block stays null while the title still reads "Soup", so the value compared is the
        // first new title.
        assertEquals("Pea soup", StartApp.settle { field("extras/e1", "title").takeIf { it != "Soup" } })

        StartApp.pick(StartApp.near(tab, "Pea soup", R.id.thumbnail_snippet_overflow_menu_button), R.id.action_delete)
        StartApp.confirm()
        // The snapshot comes out of the block only once the document is gone, and the assertion
        // then confirms it does not exist.
        assertFalse(StartApp.settle { store.document("channels/cooking/extras/e1").get().result.takeIf { !it.exists() } }!!.exists())
    }

    @Test
    fun renamesAndReordersCategoriesAndSortsExtras() {
        val tab = extrasTab()
        // Picking edit from the category header's icon menu opens the category editor.
        StartApp.pick(StartApp.near(tab, "Recipes", R.id.action_icon_view), R.id.action_edit)
        val categories = StartApp.follow(tab)
        StartApp.click(StartApp.near(categories, "Recipes", R.id.category_sort_edit))
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edit_text).setText("Meals")
        StartApp.confirm()
        // Dragging row 0 onto row 1 swaps Recipes (seeded index 0) and Tours (index 1) in the
        // editor before Save writes the new order.
        drag(categories, 0, 1)
        StartApp.click(categories.findViewById<View>(R.id.headerAction))
        assertEquals("Meals", StartApp.settle { field("categories/c1", "name").takeIf { it != "Recipes" } })
        // Firestore hands integers back as Long, hence 1L and 0L. After the swap c1 should hold 1
        // and c2 0, and the block waits until c1 leaves 0.
        assertEquals(listOf(1L, 0L), StartApp.settle { listOf(field("categories/c1", "index"), field("categories/c2", "index")).takeIf { it[0] != 0L } })

        StartApp.pick(StartApp.near(tab, "Meals", R.id.action_icon_view), R.id.action_view_all)
        val extras = StartApp.follow(tab)
        // e1 and e2 are the two extras in c1, seeded with index 0 and 1 (i % 2), so this swaps
        // them.
        drag(extras, 0, 1)
        StartApp.click(extras.findViewById<View>(R.id.headerCancel))
        val discard = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Discard the new order?", "Your edits will be lost."), StartApp.texts(discard.window!!.decorView).take(2))
        // The negative button keeps the editing screen open: the Save that follows still writes
        // the dragged order.
        StartApp.click(discard.getButton(DialogInterface.BUTTON_NEGATIVE))
        StartApp.click(extras.findViewById<View>(R.id.headerAction))
        // As with the categories: e1 must move from 0 to 1 and e2 from 1 to 0.
        assertEquals(listOf(1L, 0L), StartApp.settle { listOf(field("extras/e1", "index"), field("extras/e2", "index")).takeIf { it[0] != 0L } })
    }

    @Test
    fun addsAVideoExtraFromAPickedVideo() {
        // With extras_pdf on, the PDF button is among the four buttons assertAddMenu expects.
        FirebaseRemoteConfig.REMOTE_VALUES["extras_pdf"] = "true"
        val tab = extrasTab()
        shadowOf(tab.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertAddMenu(tab, open = false)
        StartApp.click(tab.findViewById<View>(R.id.add_extra_fab))
        // Drawing lays the views out, so the positions assertAddMenu reads are real.
        StartApp.draw(tab)
        assertAddMenu(tab, open = true)
        // tap returns the screen that tapping "Video" leads to, the extra editor.
        val editor = StartApp.tap(tab, "Video")
        // The picker hands back a file:// URI, as the video converter does.
        val video = File(editor.cacheDir, "clip.mp4").apply { writeBytes(StartApp.mp4()) }
        // receiveResult uses the pending request's intent to find its request code, then answers
        // it with RESULT_OK and the file URI.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        // The video is copied and converted behind the progress overlay; the user waits for it to go.
        StartApp.settle { editor.findViewById<View>(R.id.transcoderOverlay).takeIf { !it.isShown } }
        editor.findViewById<EditText>(R.id.new_extra_title_edit_text).setText("Knife skills")
        StartApp.tap(editor, "Recipes")
        // Save is clicked only once it is enabled, after the conversion and the category pick.
        StartApp.click(StartApp.settle { editor.findViewById<View>(R.id.headerAction).takeIf { it.isEnabled } }!!)

        // The extra's id is made by the app, so the document is found by its title; the long wait
        // covers the upload.
        val doc = StartApp.settle(20_000) { store.collection("channels/cooking/extras").whereEqualTo("title", "Knife skills").get().result.documents.firstOrNull() }!!
        // A second wait holds until the stored extra reports that its video upload is complete.
        val done = StartApp.settle(20_000) { store.document(doc.reference.path).get().result.toObject(Extra::class.java)?.takeIf { it.isVideoUploadComplete } }
        // The object at the extra's bucket and path must match the picked file byte for byte.
        assertArrayEquals(video.readBytes(), StartApp.stored(done!!.videoBucket.getStorageName(), done.videoPath))

        // Back on Home (drawn again, as a device does): the menu is closed and the scrim lets a tap through to the list.
        StartApp.draw(tab)
        assertAddMenu(tab, open = false)
        // A real touch is used rather than a click, so a scrim that still took taps would swallow
        // it; a popup with the edit item shows that the tap passed through.
        touch(tab, StartApp.near(tab, "Soup", R.id.thumbnail_snippet_overflow_menu_button))
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu()?.menu?.findItem(R.id.action_edit_extra))
    }

    @Test
    fun switchingTabsWithTheAddMenuOpenClearsTheScrim() {
        FirebaseRemoteConfig.REMOTE_VALUES["extras_pdf"] = "true"
        val tab = extrasTab()
        StartApp.click(tab.findViewById<View>(R.id.add_extra_fab))
        StartApp.draw(tab)
        assertAddMenu(tab, open = true)
        // The tab is switched while the add menu is still open, without closing it first.
        StartApp.tap(tab, "Posts")
        StartApp.draw(tab)
        // The scrim must stop taking taps even though the menu was never closed on purpose.
        assertFalse(tab.findViewById<View>(R.id.fab_scrim).isClickable)

        // Back on Extras, the scrim lets a tap through to the list.
        StartApp.tap(tab, "Extras")
        StartApp.draw(tab)
        assertAddMenu(tab, open = false)
        touch(tab, StartApp.near(tab, "Soup", R.id.thumbnail_snippet_overflow_menu_button))
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu()?.menu?.findItem(R.id.action_edit_extra))
    }

    /**
     * Home's add menu as drawn: the add button at the bottom end of Home; open, the four small buttons stacked above it
     * with their labels at their left and the scrim dark over the page; closed, those hidden and the scrim clear, taking no taps.
     */
    private fun assertAddMenu(home: Activity, open: Boolean) {
        // box builds a Rect from the view's position in the window and its measured size.
        fun box(id: Int) = home.findViewById<View>(id).let { view ->
            IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        }
        val scrim = home.findViewById<View>(R.id.fab_scrim)
        // The scrim spans the page, so its box stands for the page's bounds.
        val page = box(R.id.fab_scrim)
        val add = box(R.id.add_extra_fab)
        // The margin is 16dp in pixels; at density 2 it is 32, so the add button's right and
        // bottom edges must sit 32px inside the page's.
        val margin = (16 * home.resources.displayMetrics.density).roundToInt()
        assertEquals("add button's bottom end", listOf(page.right - margin, page.bottom - margin), listOf(add.right, add.bottom))
        // below starts at the add button and moves up to each checked button, so every button must
        // sit wholly above the previous one.
        var below = add
        listOf(R.id.add_video_fab to R.id.add_video_text, R.id.add_image_fab to R.id.add_image_text,
            R.id.add_link_fab to R.id.add_link_text, R.id.add_pdf_fab to R.id.add_pdf_text).forEach { (button, label) ->
            val name = home.resources.getResourceEntryName(button)
            assertEquals("$name shown", open, home.findViewById<View>(button).isShown)
            assertEquals("$name's label shown", open, home.findViewById<View>(label).isShown)
            if (open) {
                val at = box(button)
                val text = box(label)
                // A 1px tolerance on the centres allows for rounding between dp and pixels.
                assertTrue("$name above the last", at.bottom < below.top && abs(at.centerX() - add.centerX()) <= 1)
                assertTrue("$name's label at its left", text.right <= at.left && abs(text.centerY() - at.centerY()) <= 1)
                below = at
            }
        }
        // The alpha must be exactly 1 when open and 0 when closed, not somewhere in between.
        assertEquals(if (open) 1f else 0f, scrim.alpha)
        assertEquals(open, scrim.isClickable)
    }

    /** A finger's tap at the middle of [view] through [screen]'s window: the view on top there gets it. */
    private fun touch(screen: Activity, view: View) {
        // Window coordinates match what the decor view expects, because it is the root of the
        // window.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Down and up share one timestamp and land on the view's centre; the last argument is
            // the meta state.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        StartApp.settle { null }
    }

    /** Two categories with link extras as the server holds them; the leader's Extras tab. */
    private fun extrasTab(): Activity {
        // The extras put next raise each category's item_count through the server's trigger.
        listOf("c1" to "Recipes", "c2" to "Tours").forEachIndexed { i, (id, name) ->
            store.document("channels/cooking/categories/$id").set(mapOf("id" to id, "name" to name, "index" to i, "created_at" to Date()))
        }
        // i % 2 gives e1 index 0, e2 index 1 and e3 index 0, so each category's extras are
        // numbered from 0.
        listOf(Triple("e1", "Soup", "c1"), Triple("e2", "Bread", "c1"), Triple("e3", "Market", "c2")).forEachIndexed { i, (id, title, category) ->
            store.document("channels/cooking/extras/$id").set(mapOf("id" to id, "channel_id" to "cooking", "type" to "extra",
                "content_type" to "link", "title" to title, "meta" to mapOf("id" to "m$id", "link" to "https://example.com/$id"),
                "upload_complete" to true, "index" to i % 2, "category_ids" to listOf(category), "created_at" to Date()))
        }
        val home = StartApp.launchLeader("Cooking")
        StartApp.tap(home, "Extras")
        return home
    }

    /** Drags item [from] onto item [to] of the screen's drag-sorted list, as its ItemTouchHelper reports a drag. */
    private fun drag(screen: Activity, from: Int, to: Int) {
        // lists walks the view tree depth first and lists a RecyclerView before its descendants,
        // so outer lists come before nested ones.
        fun lists(view: View): List<RecyclerView> = (if (view is RecyclerView) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { lists(view.getChildAt(it)) } else emptyList())
        StartApp.settle { null }
        // ItemTouchHelper attaches itself to its list as an item decoration, so the first list
        // with one among its decorations is the drag-sorted list.
        val (list, helper) = lists(screen.window.decorView).firstNotNullOf { list ->
            (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().firstOrNull()?.let { list to it }
        }
        // ItemTouchHelper keeps its callback in the private field mCallback, which is read here by
        // reflection.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Calling onMove directly skips the touch gesture. Both positions must have bound view
        // holders, or the !! throws.
        callback.onMove(list, list.findViewHolderForAdapterPosition(from)!!, list.findViewHolderForAdapterPosition(to)!!)
    }
}
