/*
 * Turns the category edit-and-sort list's sections into groupie items: one EditSortCategoryItem
 * per category, each carrying its own view model plus the shared delegate and lifecycle owner.
 */
package co.prisator.channels.ui.category

import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.diffable.DiffableCellFactory
import com.xwray.groupie.Group

/**
 * Factory for creating the diffable items for the Category EditSortView
 */
internal class CategoryDiffableCellFactory(
    val viewModel: CategoryEditSortListViewModel,
    val delegate: EditSortCategoryItemDelegate,
    val lifecycleOwner: LifecycleOwner
) : DiffableCellFactory<CategorySections, CategorySectionType>() {
    override fun itemsForSection(sectionType: CategorySectionType): List<Group> {
        return when (sectionType) {
            is CategorySectionType.CategoriesList -> getCategoryItems(sectionType)
        }
    }

    fun getCategoryItems(sectionType: CategorySectionType.CategoriesList): List<EditSortCategoryItem> {
        // Item ids come from the category id's hashCode widened to Long, so two ids with equal
        // hash codes get the same item id.
        return sectionType.categories.map {
            EditSortCategoryItem(
                it.id.hashCode().toLong(),
                viewModel.getCategoryItemViewModel(it),
                lifecycleOwner,
                delegate
            )
        }
    }
}
