/*
 * Receives back taps and search text changes, which may be null.
 */
package co.prisator.channels.ui.customViews.bindableItems

interface SearchHeaderItemDelegate {
    fun backPressed()
    fun onTextChanged(newText: String?)
}
