/*
 * Callback through which the post header reports the unicode of the emoji a viewer picked.
 */
package co.prisator.channels.ui.post

interface PostHeaderItemDelegate {
    fun onEmojiSelected(emoji: String)
}
