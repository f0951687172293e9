/*
 * Supplies the given Context's content resolver, read on each access, for VideoTranscoder.
 */
package co.prisator.channels.util

import android.content.ContentResolver
import android.content.Context

class VideoTranscoderResourceProvider(private val _context: Context): VideoTranscoderResourceProviderIntf {
    override val contentResolver: ContentResolver
        get() = _context.contentResolver
}
