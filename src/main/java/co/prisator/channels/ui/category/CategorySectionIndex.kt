/*
 * Gives the categories section the fixed index 0.
 */
package co.prisator.channels.ui.category

internal enum class CategorySectionIndex(val index: Int) {
  CATEGORIES(0);
}
