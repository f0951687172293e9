/*
 * Fixed positions for the sort header (0) and the extras list (1).
 */
package co.prisator.channels.ui.home.extra

enum class ExtraSectionIndex(val index: Int) {
    SORT_HEADER(0),
    EXTRAS(1)
}
