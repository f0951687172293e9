/*
 * Maps a possibly null Flag to a Boolean that is true when a flag is present.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.models.Flag

internal class FlagPresenceMapper : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? {
        return o as Flag? != null
    }
}
