package co.prisator.channels.util

import android.content.Context
import dh.i_2
import dh.m_2
import dh.o_2
import eh.b_2

/**
 * Wraps the library's recent-emoji manager and supplies a default set of
 * emojis while no emoji has been used yet.
 */
class ChannelsRecentEmojiManager(context: Context) : m_2 {
    /**
     * Defaults are built fresh on each call and never handed to emojiManager, so they disappear
     * once any emoji is added.
     */
    private val emojiManager = o_2(context)
    override fun getRecentEmojis(): Collection<b_2> {
        // Default emojis, used until the user has picked some
        return emojiManager.recentEmojis.ifEmpty {
            // Parsed again on every call while the recent list stays empty.
            i_2.a("\u2764\uFE0F\uD83D\uDD25\uD83D\uDC4F\uD83E\uDD17\uD83D\uDE02\uD83D\uDE0D\uD83D\uDE22").map { it.c }.toMutableList()
        }
    }

    override fun addEmoji(emoji: b_2) {
        emojiManager.addEmoji(emoji)
    }

    override fun persist() {
        emojiManager.persist()
    }
}
