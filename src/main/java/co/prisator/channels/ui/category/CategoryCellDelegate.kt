/*
 * Receives row taps for selecting a category or opening it for editing.
 */
package co.prisator.channels.ui.category

import co.prisator.channels.models.Category

interface CategoryCellDelegate {
    fun onCategorySelected(category: Category)
    fun onCategoryEditSelected(category: Category)
}
