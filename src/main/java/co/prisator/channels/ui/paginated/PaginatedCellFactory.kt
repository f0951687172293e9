/*
 * Keeps the two loading sections in step with each sections update. Each section holds one loading
 * item when its flag on the sections object is set, and holds nothing otherwise.
 */
package co.prisator.channels.ui.paginated

import co.prisator.channels.ui.diffable.DiffableCellFactory
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.PaginatedSections
import com.xwray.groupie.Section

/**
 * Cell factory that also keeps the "load previous" and "load next" sections up to date.
 */
abstract class PaginatedCellFactory<SectionsType : PaginatedSections<Type>,
    Type : DiffableSections.Type> : DiffableCellFactory<SectionsType, Type>() {
    /**
     * Created once per factory and kept, so an update changes only their contents. The paginated
     * base inserts these same instances into the adapter.
     */
    val loadPreviousSection = PaginatedLoadingSection(PaginatedLoadingType.PREVIOUS)
    val loadNextSection = PaginatedLoadingSection(PaginatedLoadingType.NEXT)

    override fun updateSections(sections: List<Section>, diffableSections: SectionsType) {
        super.updateSections(sections, diffableSections)

        loadPreviousSection.update(
            if (diffableSections.showLoadPreviousSection) {
                listOf(PaginatedLoadingViewItem(loadPreviousSection.type))
            } else {
                emptyList()
            }
        )

        loadNextSection.update(
            if (diffableSections.showLoadNextSection) {
                listOf(PaginatedLoadingViewItem(loadNextSection.type))
            } else {
                emptyList()
            }
        )
    }
}
