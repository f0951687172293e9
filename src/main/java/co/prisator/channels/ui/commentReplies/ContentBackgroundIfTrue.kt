package co.prisator.channels.ui.commentReplies

import androidx.arch.core.util.Function

/**
 * Maps a flag to one of two background resource ids; the inverse of [ContentBackgroundIfFalse].
 */
class ContentBackgroundIfTrue<I, O> : Function<I, O> {
    override fun apply(input: I): O {
        // Input must be a non-null Boolean, or the cast throws at runtime.
        return (if (input as Boolean) 2131099958 else 2131100088) as O
    }
}
