/*
 * Error callback that discards any throwable, null included; nothing is logged or rethrown.
 */
package co.prisator.channels.ui.commentReplies

object FlagAsInappropriateErrorHandler : (Throwable?) -> Unit {
    operator override fun invoke(e: Throwable?) {
        // Errors are ignored.
    }
}
