package co.prisator.channels.ui.newExtra

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import co.prisator.channels.R
import co.prisator.channels.StartApp
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A leader adds a link extra in a new category from the Extras tab, and the tab then shows it. */
@RunWith(RobolectricTestRunner::class)
class ExtrasJobTest {
    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun leaderAddsLinkExtraInNewCategoryAndSeesItInExtrasTab() {
        StartApp.member("+15550155", "Film Club", "leader")
        val main = StartApp.tap(StartApp.launch(), "Extras")
        StartApp.click(main.findViewById<View>(R.id.add_extra_fab))
        StartApp.draw(main)
        // Without the PDF flag the open menu has no PDF button.
        assertFalse("a PDF button shows", "PDF" in StartApp.texts(main.window.decorView))
        val screen = StartApp.tap(main, "Link") as NewExtraActivity

        screen.findViewById<EditText>(R.id.new_extra_title_edit_text).setText("Reading list")
        screen.findViewById<EditText>(R.id.link_editText).setText("example.com/list")
        StartApp.click(screen.findViewById<View>(R.id.add_category_placeholder_view))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_text)!!.setText("Books")
        StartApp.click(dialog.getButton(BUTTON_POSITIVE))
        StartApp.click(StartApp.settle { screen.findViewById<View>(R.id.headerAction).takeIf { it.isEnabled } }!!)

        val extra = StartApp.settle { FirebaseFirestore.getInstance().collection("channels/film-club/extras").get().result.documents.singleOrNull() }!!
        assertEquals("Reading list", extra.getString("title"))
        // The tab lists only categories whose item_count (kept by the server) is above 0.
        val shown = StartApp.settle { StartApp.texts(main.window.decorView).takeIf { "Books" in it } }
        assertEquals(true, shown?.contains("Reading list"))
    }
}
