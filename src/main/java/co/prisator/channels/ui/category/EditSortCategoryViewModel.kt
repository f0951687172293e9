/*
 * Loads one channel's category from the category repository as observable data and maps its name
 * out of it. Both values load lazily on first access.
 */
package co.prisator.channels.ui.category

import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel

class EditSortCategoryViewModel(
    channel: Channel,
    initialCategoryValue: Category,
    repositoryBundle: RepositoryBundleIntf,
) : RepositoryViewModel(repositoryBundle) {
    var initialCategoryValue: Category = initialCategoryValue
        private set

    /**
     * flatMap with the identity lambda flattens the repository result into one observable
     * category.
     */
    val category by lazy {
        categoryRepository
            .getCategory(channel, initialCategoryValue.id)
            .flatMap { it }
    }

    val name by lazy {
        category.map { it.name }
    }
}
