/*
 * Supplies the comment list header title from Android string resources, reading it from the
 * context on every access.
 */
package co.prisator.channels.ui.commentReplies

import android.content.Context

import co.prisator.channels.R

class CommentResourceProvider(
    private val _context: Context
) : CommentResourceProviderIntf {

    override val headerTitle: String
        get() = _context.getString(R.string.comment_list_header_title)
}
