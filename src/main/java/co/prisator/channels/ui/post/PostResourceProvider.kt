/*
 * Reads post screen strings from Android resources, adding to the video player provider; no string
 * is cached, each getter reads the context again.
 */
package co.prisator.channels.ui.post

import android.content.Context
import co.prisator.channels.R
import co.prisator.channels.ui.player.VideoPlayerResourceProvider

open class PostResourceProvider(private val _context: Context): VideoPlayerResourceProvider(_context), PostResourceProviderIntf {
    override val additionalVideoString: String
        get() = _context.getString(R.string.attachment_additional_video)
    override val addCommentString: String
        get() = _context.resources.getString(R.string.add_comment)
    /**
     * count only picks the plural form; no format arguments are passed.
     */
    override fun getCommentsString(count: Int): String = _context.resources.getQuantityString(R.plurals.comments, count)
}
