/*
 * Callback that receives the display value chosen in a SelectionItem list dialog.
 */
package co.prisator.channels.ui.customViews

interface SelectionItemDelegate {
    fun onItemSelected(selected: String)
}
