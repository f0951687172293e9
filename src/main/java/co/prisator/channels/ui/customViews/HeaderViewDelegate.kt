/*
 * Callbacks HeaderView uses to report back-type and action button taps.
 */
package co.prisator.channels.ui.customViews

interface HeaderViewDelegate {
    fun  onHeaderActionPressed()
    fun  onHeaderBackPressed()
}
