/*
 * Checks how a member opens each kind of extra in the pottery channel: a photo opens a full-screen
 * preview, a link fires a view intent, a PDF goes through a chooser to a content URI, a link extra
 * without its link starts nothing, and the preview's download saves the photo to MediaStore.
 * category and extra seed Firestore, putInStorage supplies the file bytes the app fetches, and
 * each test then taps titles on the Extras tab and inspects the started activities or the stored
 * content. onThisApplication points the app's process-wide context at this test's Application for
 * the PDF test and restores it afterwards.
 */
package co.prisator.channels.ui.home.extra

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.StartApp
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.customViews.FullScreenPreviewActivity
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import kotlin.random.Random

/** A member opens a photo, a link and a PDF from the Extras tab, and saves the photo from its preview. */
@RunWith(RobolectricTestRunner::class)
class ExtrasViewingJobTest {
    /**
     * JUnit builds a new test object for each test, so these two fields are read again every time.
     */
    private val store = FirebaseFirestore.getInstance()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun cleanState() = StartApp.cleanState()

    @Test
    fun extrasOpenAsPreviewLinkAndDocumentChooser() = onThisApplication {
        StartApp.member("+15550217", "Pottery")
        category()
        extra("kiln", "photo", "Kiln photo", mapOf("image_name" to "kiln.jpg"))
        // Ages of 0, 1 and 2 minutes put the photo, the link and the PDF in that order, newest
        // first.
        extra("glazes", "link", "Glaze chart", mapOf("link" to "https://glazes.example/chart"), age = 1)
        val pdf = extra("guide", "document", "Firing guide", mapOf("document_name" to "guide.pdf"), age = 2)
        val main = StartApp.launch()
        val pdfBytes = "%PDF-1.4 firing schedule".toByteArray()
        // The PDF extra's own document reference gives the bucket and path where the app will
        // look, so the bytes are put exactly there.
        val file = pdf.getDocumentFileReference().asMap()
        StartApp.putInStorage(file["bucket"] as String, file["path"] as String, pdfBytes)
        StartApp.tap(main, "Extras")

        assertEquals(FullScreenPreviewActivity::class.java, StartApp.tap(main, "Kiln photo").javaClass)
        StartApp.tap(main, "Glaze chart")
        // shadowOf(app).nextStartedActivity takes the next started intent off the queue, so each
        // check sees only the intent fired by the tap before it.
        val link = StartApp.settle { shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://glazes.example/chart"), link.action to link.data)
        // The PDF is third in the row, at position 2, so it is scrolled into view before being
        // tapped.
        main.findViewById<RecyclerView>(R.id.extra_category_section_recycler_view).scrollToPosition(2)
        StartApp.tap(main, "Firing guide")
        val chooser = StartApp.settle { shadowOf(app).nextStartedActivity }!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The data's authority must be the app's package, meaning a content URI of the app's own;
        // reading it back must give the bytes put in storage.
        assertEquals("co.prisator.channels", view.data!!.authority)
        assertArrayEquals(pdfBytes, app.contentResolver.openInputStream(view.data!!)!!.readBytes())
    }

    @Test
    fun linkExtraWithoutItsLinkOpensNothing() {
        StartApp.member("+15550219", "Pottery")
        category()
        // With an empty meta the stored meta holds only its id, so the link extra has no link.
        extra("glazes", "link", "Glaze chart", emptyMap())
        val main = StartApp.launch()
        StartApp.tap(main, "Extras")

        StartApp.tap(main, "Glaze chart")
        // The wait is capped at one second; a null result means no activity was started within it.
        assertNull(StartApp.settle(1000) { shadowOf(app).nextStartedActivity })
    }

    @Test
    fun previewDownloadSavesThePhotoToTheGallery() {
        StartApp.member("+15550218", "Pottery")
        category()
        val photo = extra("kiln", "photo", "Kiln photo", mapOf("image_name" to "kiln.jpg"))
        val main = StartApp.launch()
        // A fixed seed gives the same 3000 bytes on every run.
        val bytes = Random(18).nextBytes(3000)
        // The bytes go where the photo's cache item keeps its thumb file, and the saved image must
        // equal them.
        val file = photo.cacheItem.thumbFileReference.asMap()
        StartApp.putInStorage(file["bucket"] as String, file["path"] as String, bytes)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        StartApp.tap(main, "Extras")
        StartApp.click(StartApp.tap(main, "Kiln photo").findViewById<View>(R.id.downloadBtn))

        val images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val saved = StartApp.settle(20_000) {
            app.contentResolver.query(images, null, null, null, null)!!.use {
                // A row counts only once IS_PENDING is 0, meaning it is fully written; until then
                // the block gives null.
                if (it.moveToFirst() && it.getInt(it.getColumnIndexOrThrow(MediaStore.MediaColumns.IS_PENDING)) == 0) it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)) else null
            }
        }!!
        assertArrayEquals(bytes, app.contentResolver.openInputStream(ContentUris.withAppendedId(images, saved))!!.readBytes())
    }

    /**
     * The app shares a PDF from this test's cache dir through FileProvider on its process-wide context, which Robolectric
     * leaves on the first test's Application (a device has one): for [block], that context is this test's.
     */
    private fun onThisApplication(block: () -> Unit) {
        // ChannelsApplicationManager.applicationContext is a Kotlin lazy property; its static
        // delegate field is read, then the delegate's _value field that holds the cached context.
        val context = ChannelsApplicationManager::class.java.getDeclaredField("applicationContext\$delegate").apply { isAccessible = true }.get(null)
        val value = context.javaClass.getDeclaredField("_value").apply { isAccessible = true }
        // The first value is kept and put back in finally, even if the block throws, so later
        // tests see the context as it was before.
        val first = value.get(context)
        value.set(context, app)
        try { block() } finally { value.set(context, first) }
    }

    /** The Guides category; the extras put in it raise its item_count through the server's trigger. */
    private fun category() = store.document("channels/pottery/categories/guides").set(mapOf("id" to "guides",
        "name" to "Guides", "created_at" to Date(), "index" to 0))

    /** An extra in the Guides category, [age] minutes old (the row lists the newest first). */
    private fun extra(id: String, type: String, title: String, meta: Map<String, String>, age: Int = 0): Extra {
        store.document("channels/pottery/extras/$id").set(mapOf("id" to id, "channel_id" to "pottery", "type" to "extra",
            "content_type" to type, "title" to title, "meta" to meta + ("id" to id), "upload_complete" to true,
            "created_at" to Date(System.currentTimeMillis() - age * 60_000L), "index" to 0, "category_ids" to listOf("guides"), "creator_id" to "leader-pottery"))
        return store.document("channels/pottery/extras/$id").get().result.toObject(Extra::class.java)!!
    }
}
