// Stand-in for the support-chat SDK's string helper (util.StringUtils), which no registry serves.
package util

object StringUtils {
    /** True when text holds at least one non-whitespace character. */
    fun hasText(text: String?): Boolean = !text.isNullOrBlank()
}
