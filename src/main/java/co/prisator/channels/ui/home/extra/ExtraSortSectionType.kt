/*
 * Describes the two section kinds of a sortable extras layout for the diffable-sections machinery.
 * Each kind takes its default index from ExtraSectionIndex. The header shows a string resource
 * vertically with default padding. The list lays out extras in a draggable grid, and its padding
 * must be supplied by the caller because it has no default.
 */
package co.prisator.channels.ui.home.extra

import androidx.annotation.StringRes
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class ExtraSortSectionType : DiffableSections.Type {
    data class SortHeader(
            @StringRes val text: Int,
            override val index: Int = ExtraSectionIndex.SORT_HEADER.index,
            override val orientation: Orientation = Orientation.VERTICAL,
            override val itemPadding: ItemPadding = ItemPadding()
    ) : ExtraSortSectionType()

    data class ExtrasList(
            val extrasList: List<Extra>,
            override val itemPadding: ItemPadding,
            override val index: Int = ExtraSectionIndex.EXTRAS.index,
            override val orientation: Orientation = Orientation.GRID_DRAG
    ) : ExtraSortSectionType()
}
