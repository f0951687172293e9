/*
 * Maps each watched-by section to its position, with the viewer list first.
 */
package co.prisator.channels.ui.viewer

enum class WatchedBySectionIndex(val index: Int) {
    VIEWER_LIST(0)
}
