/*
 * A text view that colors matching text inside its content with a foreground span. Both properties
 * come from XML attributes. Changing either property, or setting text with different content, runs
 * emphasize again, which rebuilds the spans from the plain string.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import co.prisator.channels.R
import co.prisator.channels.util.setTextWithSpan

class EmphasizedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    var emphasizedText: String? = null
        set(value) {
            field = value
            emphasize()
        }

    var emphasizedTextColor: Int = ContextCompat.getColor(context, R.color.blueTint)
        set(value) {
            field = value
            emphasize()
        }

    init {
        val styleableAttributes = context.obtainStyledAttributes(attrs, R.styleable.EmphasizedTextView)

        // A missing attribute becomes "", and assigning it runs the setter, which calls
        // emphasize().
        emphasizedText = styleableAttributes.getString(R.styleable.EmphasizedTextView_emphasizedText) ?: ""
        emphasizedTextColor = styleableAttributes.getColor(
            R.styleable.EmphasizedTextView_emphasizedTextColor,
            ContextCompat.getColor(context, R.color.blueTint)
        )
        styleableAttributes.recycle()
    }

    fun emphasize() {
        // With no text there is nothing to span, so the method returns without touching anything.
        if (text.isNullOrEmpty()) return

        if (emphasizedText.isNullOrEmpty()) {
            // Passing a plain String drops all spans. Its content equals the current text, so the
            // setText override does not call emphasize again.
            text = text.toString()  // Reset the text without any spans
        } else {
            this.setTextWithSpan(text.toString(), emphasizedText ?: return, ForegroundColorSpan(emphasizedTextColor))
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val oldText = getText()
        super.setText(text, type)
        // Re-emphasizing only when the content changes keeps resets like the one above from
        // calling emphasize over and over.
        if (text != null && oldText.toString() != text.toString()) {
            emphasize()
        }
    }
}
