/*
 * Reads header titles and button labels from Android string resources through the given Context,
 * looking up each string again on every property read.
 */
package co.prisator.channels.ui.customViews

import android.content.Context
import co.prisator.channels.R

class HeaderViewResourceProvider(val _context: Context) : HeaderViewResourceProviderIntf {

    override val likedByTitle: String
        get() = _context.getString(R.string.liked_by)

    override val watchedByTitle: String
        get() = _context.getString(R.string.watched_by_header_title_string)

    override val sendString: String
        get() = _context.resources.getString(R.string.send)

    override val saveString: String
        get() = _context.resources.getString(R.string.save)

    override val shareString: String
        get() = _context.resources.getString(R.string.share)
}
