package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function

/**
 * Maps a flag to one of two background resource ids; the inverse of [ContentBackgroundIfTrue].
 */
class ContentBackgroundIfFalse<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        // Same two ids as the true variant, with the branches swapped.
        return (if (input as Boolean) 2131100088 else 2131099958) as O
    }
}
