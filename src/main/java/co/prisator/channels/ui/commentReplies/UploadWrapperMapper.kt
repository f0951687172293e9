/*
 * Casts each untyped emission to ActionableMessageWrapper, failing for any other value, including
 * null.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.models.messages.ActionableMessageWrapper

internal class UploadWrapperMapper : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return o as ActionableMessageWrapper
    }
}
