// Stand-in for the outside library's markdown.MarkdownView, which no registry serves: a scrolling text view that
// renders the markdown through the served org.commonmark parser (to HTML, shown with Html.fromHtml), so headings,
// bold text and lists show as such.
package markdown

import android.content.Context
import android.text.Html
import android.widget.ScrollView
import android.widget.TextView
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

/**
 * Shows a blob of markdown as scrollable, selectable text.
 */
class MarkdownView(context: Context) : ScrollView(context) {
    private val _textView = TextView(context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextIsSelectable(true)
    }

    init {
        addView(_textView)
    }

    fun showMarkdown(markdown: String) {
        val html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown))
        _textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    }

    /**
     * A text view applies no style sheet, so this shows the same text as showMarkdown.
     */
    fun showMarkdownWithCss(markdown: String, cssAsset: String?) {
        showMarkdown(markdown)
    }
}
