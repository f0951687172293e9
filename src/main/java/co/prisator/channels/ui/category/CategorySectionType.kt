/*
 * Defines the only kind of section on this screen: a list of categories laid out with
 * VERTICAL_DRAG orientation at index 0.
 */
package co.prisator.channels.ui.category

import co.prisator.channels.models.Category
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

internal sealed class CategorySectionType(): DiffableSections.Type {
  /**
   * All the other parameters have defaults, so the view model passes only the categories.
   */
  class CategoriesList(val categories: List<Category>,
                       override val index: Int = CategorySectionIndex.CATEGORIES.index,
                       override val orientation: Orientation = Orientation.VERTICAL_DRAG,
                       override val itemPadding: ItemPadding = ItemPadding()): CategorySectionType()
}
