/*
 * Shows a block of markdown in a full-screen MarkdownView, taking the text either from a raw
 * resource id or from a string extra in the launching intent. The companion builds the intent,
 * onCreate installs the view, and loadContentFromIntent picks the source. Raw resources are read
 * on a background thread and handed back to the UI thread, where showContent renders them with or
 * without the CSS extra.
 */
package co.prisator.channels.ui.customViews

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import android.R
import markdown.MarkdownView
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

// -----
// Used to just display a generic blob of markdown.
// -----

class MarkdownViewActivity : AppCompatActivity() {

    /**
     * Set in onCreate before loading starts; until then the ?. calls in showContent render
     * nothing.
     */
    var _markdownView: MarkdownView? = null

    companion object {
        private const val TITLE_PARAM = "TITLE_PARAM"
        private const val ASSET_PARAM = "ASSET_PARAM"
        private const val CONTENT_PARAM = "CONTENT_PARAM"
        private const val CSS_PARAM = "CSS_PARAM"

        /**
         * The CSS extra is added only when cssUrl is non-null, which lets showContent use hasExtra
         * to choose between plain and styled rendering.
         */
        fun buildStartIntent(activity: Activity, titleId: Int, rawAsset: Int, cssUrl: String? = null): Intent {
            val intent = Intent(activity, MarkdownViewActivity::class.java)
            intent.putExtra(TITLE_PARAM, titleId)
            intent.putExtra(ASSET_PARAM, rawAsset)
            cssUrl?.let { intent.putExtra(CSS_PARAM, it) }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val titleInt = intent.getIntExtra(TITLE_PARAM, -1)

        val markdownView = MarkdownView(this)
        _markdownView = markdownView
        setContentView(markdownView)

        loadContentFromIntent()
    }

    fun loadContentFromIntent() {
        val intent = getIntent()

        if (intent.hasExtra(ASSET_PARAM)) {
            // Read the raw asset off the main thread, then show it on the UI thread
            val t = Thread {
                val contents = readFromAsset(intent.getIntExtra(ASSET_PARAM, -1))
                // View updates must run on the main thread, so the result is posted back rather
                // than shown from the worker thread.
                runOnUiThread { showContent(contents) }
            }
            t.start()
        } else {
            val content = intent.getStringExtra(CONTENT_PARAM)
            showContent(content)
        }
    }

    /**
     * A null content, such as a missing string extra, leaves the view blank.
     */
    fun showContent(content: String?) {
        content?.let {
            if (intent.hasExtra(CSS_PARAM)) {
                val cssAsset = intent.getStringExtra(CSS_PARAM)
                _markdownView?.showMarkdownWithCss(it, cssAsset)
            } else {
                _markdownView?.showMarkdown(it)
            }
        }
    }

    fun readFromAsset(assetInt: Int): String {
        val result = StringBuilder()
        var stream: InputStream? = null
        var streamReader: InputStreamReader? = null
        var reader: BufferedReader? = null
        // Read errors are swallowed; whatever was read so far is returned
        try {
            stream = resources.openRawResource(assetInt)
            streamReader = InputStreamReader(stream)
            reader = BufferedReader(streamReader)
            while (true) {
                val line = reader.readLine() ?: break
                // readLine strips line terminators, so each line is rejoined with a single
                // newline, and the result ends in one whenever anything was read.
                result.append(line).append('\n')
            }
        } catch (e: Exception) {
            e.message
        } finally {
            try {
                streamReader?.close()
                stream?.close()
                reader?.close()
            } catch (e: Exception) {
                e.message
            }
        }
        return result.toString()
    }

    // -----
    // Menu
    // -----

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Because android.R is imported, this is the platform's action bar up button, which is
            // handled like back.
            R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
