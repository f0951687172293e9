/*
 * Supplies player overlay code with a DateFormatter built from a date-resource provider. That
 * provider defaults to one created from the given Context, but another implementation can be
 * passed in.
 */
package co.prisator.channels.ui.player

import android.content.Context

import co.prisator.channels.util.DateFormatter
import co.prisator.channels.util.DateFormatterResourceProvider
import co.prisator.channels.util.DateFormatterResourceProviderIntf

class PlayerOverlayResourceProvider (
    _context: Context,
    private val _dateFormatterResourceProvider: DateFormatterResourceProviderIntf =
        DateFormatterResourceProvider(_context)
) : PlayerOverlayResourceProviderIntf {

    /**
     * Built on first access and then reused, so every getDateFormatter call returns the same
     * instance.
     */
    val _dateFormatter: DateFormatter by lazy { DateFormatter(_dateFormatterResourceProvider) }

    override fun getDateFormatter(): DateFormatter {
        return _dateFormatter
    }
}
