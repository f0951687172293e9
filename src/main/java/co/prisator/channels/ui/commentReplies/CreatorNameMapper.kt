/*
 * Maps a channel member to its username for display.
 */
package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function
import co.prisator.channels.models.ChannelMember

class CreatorNameMapper<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        // A null username becomes an empty string.
        val u = (input as ChannelMember).username ?: ""
        return u as O
    }
}
