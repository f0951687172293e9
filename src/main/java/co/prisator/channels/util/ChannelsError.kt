/*
 * An error wrapper whose message appends the text of the first non-ChannelsError cause, found by
 * following underlyingError through any nested ChannelsErrors.
 */
package co.prisator.channels.util

class ChannelsError @JvmOverloads constructor(message: String, val underlyingError: Throwable? = null) : Error(message) {

    val originalMessage: String? by lazy {

        var e = underlyingError
        var originalMessage: String? = null

        while (e != null) {
            if (e is ChannelsError) {
                when (val underlying = e.underlyingError) {
                    null -> break
                    else -> e = underlying
                }
            } else {
                originalMessage = e.localizedMessage
                break
            }
        }

        originalMessage
    }
    override val message: String?
        get() {
            return when {
                // ChannelsError("Load failed", ChannelsError("x", IOException("timeout"))) reports
                // "Load failed - timeout", and the inner "x" is skipped.
                originalMessage != null -> super.message + " - " + originalMessage
                else -> super.message
            }
        }
}
