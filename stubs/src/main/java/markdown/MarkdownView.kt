package co.prisator.channels.ui.customViews

import android.content.Context
import android.widget.ScrollView
import android.widget.TextView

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
        _textView.text = markdown
    }

    /**
     * A text view applies no style sheet, so this shows the same text as showMarkdown.
     */
    fun showMarkdownWithCss(markdown: String, cssAsset: String?) {
        showMarkdown(markdown)
    }
}
