/*
 * Receives taps on an edit-sort row's edit button.
 */
package co.prisator.channels.ui.category

interface EditSortCategoryItemDelegate {
    fun onEditSelected(view: EditSortCategoryItem)
}
