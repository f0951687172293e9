/*
 * Section layouts: vertical, horizontal or grid, each with a drag variant.
 */
package co.prisator.channels.ui.diffable

enum class Orientation {
  VERTICAL,
  VERTICAL_DRAG,
  HORIZONTAL,
  HORIZONTAL_DRAG,
  GRID,
  GRID_DRAG
}
