/*
 * Defines the single section kind of the watched-by list, which holds the viewers to show.
 */
package co.prisator.channels.ui.viewer

import co.prisator.channels.models.Viewer
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class WatchedBySection : DiffableSections.Type {
    /**
     * By default the section sits at index 0, is laid out vertically and uses default padding. Its
     * viewers list can be replaced.
     */
    class ViewerList(
        var viewers: List<Viewer>,
        override val index: Int = WatchedBySectionIndex.VIEWER_LIST.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : WatchedBySection()
}
