/*
 * Interface through which overlay code obtains a DateFormatter, implemented by
 * PlayerOverlayResourceProvider.
 */
package co.prisator.channels.ui.player

import co.prisator.channels.util.DateFormatter

interface PlayerOverlayResourceProviderIntf {

    fun getDateFormatter(): DateFormatter
}
