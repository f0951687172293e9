/*
 * Defines the only section of the liked-by screen: a vertical list of likes with default padding,
 * placed at the index LikedBySectionIndex gives LIKE_LIST. Because the class is sealed, the cell
 * factory's when can cover every case without an else.
 */
package co.prisator.channels.ui.like

import co.prisator.channels.models.Like
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class LikedBySection : DiffableSections.Type {
    class LikeList(
        val likes: List<Like>,
        override val index: Int = LikedBySectionIndex.LIKE_LIST.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding(),
    ) : LikedBySection()
}
