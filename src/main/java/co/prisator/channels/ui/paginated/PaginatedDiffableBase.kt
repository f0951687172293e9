package co.prisator.channels.ui.paginated

import androidx.viewbinding.ViewBinding
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.ui.diffable.DiffableBase
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.PaginatedSections
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/**
 * Adds the paginated loading sections and triggers page loads when they are displayed.
 */
interface PaginatedDiffableBase<ViewBindingType : ViewBinding, SectionsType : PaginatedSections<Type>,
    Type : DiffableSections.Type, Model : Queryable, CellFactory : PaginatedCellFactory<SectionsType, Type>,
    ViewModel : PaginatedViewModel<SectionsType, Type, Model>> :
    DiffableBase<ViewBindingType, SectionsType, Type, CellFactory, ViewModel> {
    /**
     * Adds the diffable sections, then adds the paginated loading sections directly to
     * the [rootAdapter] when paginated queries are enabled.
     */
    override fun addDiffableSections(viewSections: MutableList<Section>, diffableSections: SectionsType) {
        // Add sections that are computed in the view model
        super.addDiffableSections(viewSections, diffableSections)

        // Add the "load previous" section.
        if (FeatureManager.paginatedQueries.enabled) {
            val indexToAdd = viewModel.indexToInsertLoadPreviousSection(diffableSections)
            rootAdapter.add(indexToAdd, cellFactory.loadPreviousSection)
        }

        // Add the "load next" section.
        if (FeatureManager.paginatedQueries.enabled) {
            val indexToAdd = viewModel.indexToInsertLoadMoreSection(diffableSections)
            // The load previous section is added first and shifts later positions by one, so the
            // extra one is needed. With the defaults (previous at 0, count 3), the load next
            // section goes in at 4, the end.
            rootAdapter.add(indexToAdd + 1, cellFactory.loadNextSection)
        }
    }

    /**
     * Displaying a loading cell is what requests a page. A loading cell only has an item while its
     * flag is set, so no further loads happen once the flags turn false.
     */
    override fun onAdapterDidDisplayItem(item: Item<*>) {
        super.onAdapterDidDisplayItem(item)

        // Every other kind of item is ignored here.
        val loadingItem = item as? PaginatedLoadingViewItem ?: return

        when (loadingItem.type) {
            PaginatedLoadingType.PREVIOUS -> viewModel.loadPrevious()
            PaginatedLoadingType.NEXT -> viewModel.loadNext()
        }
    }
}
