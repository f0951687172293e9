/*
 * Strings the post screen needs beyond the video player ones, kept behind an interface so no
 * Context is needed.
 */
package co.prisator.channels.ui.post

import co.prisator.channels.ui.player.VideoPlayerResourceProviderIntf

interface PostResourceProviderIntf: VideoPlayerResourceProviderIntf {
    val addCommentString: String
    val additionalVideoString: String
    /**
     * count picks the plural form.
     */
    fun getCommentsString(count: Int): String
}
