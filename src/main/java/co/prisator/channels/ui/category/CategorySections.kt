/*
 * Exposes the single categories section in the form DiffableSections expects.
 */
package co.prisator.channels.ui.category

import co.prisator.channels.ui.diffable.DiffableSections

internal class CategorySections(val categoriesList: CategorySectionType.CategoriesList): DiffableSections<CategorySectionType> {
  /**
   * This getter builds a new one-element list on every access.
   */
  override val sections get() = listOf(categoriesList)
}
