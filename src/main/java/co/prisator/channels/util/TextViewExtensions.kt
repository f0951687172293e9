/*
 * Sets a TextView's text and colours only the first occurrence of spanText with the given span;
 * when spanText does not occur, the plain text is set with no span.
 */
package co.prisator.channels.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

fun TextView.setTextWithSpan(
    text: String,
    spanText: String,
    colorSpan: ForegroundColorSpan?
) {
    val spannable = SpannableStringBuilder(text)
    val index = text.indexOf(spanText)
    if (index >= 0) {
        spannable.setSpan(
            colorSpan,
            index,
            index + spanText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    setText(spannable)
}
