/*
 * Tells the delegate which section header had its action text tapped.
 */
package co.prisator.channels.ui.customViews.bindableItems

interface SectionHeaderItemDelegate {
    fun actionTextTapped(item: SectionHeaderItem)
}
