/*
 * Maps the liked-by list's only section to its position, zero.
 */
package co.prisator.channels.ui.like

enum class LikedBySectionIndex(val index: Int) {
    LIKE_LIST(0);
}
