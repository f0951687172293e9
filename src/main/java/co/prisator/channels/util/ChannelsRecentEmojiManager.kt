package co.prisator.channels.util

import android.content.Context
import com.vanniktech.emoji.EmojiUtils
import com.vanniktech.emoji.RecentEmoji
import com.vanniktech.emoji.RecentEmojiManager
import com.vanniktech.emoji.emoji.Emoji

/**
 * Wraps the library's recent-emoji manager and supplies a default set of
 * emojis while no emoji has been used yet.
 */
class ChannelsRecentEmojiManager(context: Context) : RecentEmoji {
    /**
     * Defaults are built fresh on each call and never handed to emojiManager, so they disappear
     * once any emoji is added.
     */
    private val emojiManager = RecentEmojiManager(context)
    override fun getRecentEmojis(): Collection<Emoji> {
        // Default emojis, used until the user has picked some
        return emojiManager.recentEmojis.ifEmpty {
            // Parsed again on every call while the recent list stays empty.
            EmojiUtils.emojis("\u2764\uFE0F\uD83D\uDD25\uD83D\uDC4F\uD83E\uDD17\uD83D\uDE02\uD83D\uDE0D\uD83D\uDE22").map { it.emoji }.toMutableList()
        }
    }

    override fun addEmoji(emoji: Emoji) {
        emojiManager.addEmoji(emoji)
    }

    override fun persist() {
        emojiManager.persist()
    }
}
