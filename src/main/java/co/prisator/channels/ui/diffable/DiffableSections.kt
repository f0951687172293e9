/*
 * Describes an ordered list of sections, each with an index, item padding and orientation, and
 * counts them.
 */
package co.prisator.channels.ui.diffable

import co.prisator.channels.util.ItemPadding

interface DiffableSections<T: DiffableSections.Type> {

  interface Type {
    val index: Int
    val itemPadding: ItemPadding
    val orientation: Orientation
  }
  val sections: List<T>

  val count: Int get() = sections.count()
}
