/*
 * Derives a category row's display state from the repository's live copy of the category: its
 * name, and whether its id matches the selected category supplied from outside. The lazy
 * properties query the repository only when first read.
 */
package co.prisator.channels.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel

/**
 * This ViewModel exposes a Category model, its name and whether it is the
 * currently selected category.
 */
class CategoryCellViewModel(
    private val _channel: Channel,
    val category: Category,
    private val _selectedCategory: LiveData<Category?>,
    _repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(_repositoryBundle) {

    private val _liveCategory: LiveData<Category?> by lazy {
        categoryRepository.getCategory(_channel, category.id)
    }
    val name: LiveData<String> by lazy {
        Transformations.map(_liveCategory) { it?.name ?: "" }
    }

    val selected: LiveData<Boolean> by lazy {
        // switchMap re-observes the selection each time the category emits. If both values are
        // null, null == null makes selected true.
        _liveCategory.switchMap { category: Category? ->
            _selectedCategory.map { selectedCategory: Category? -> category?.id == selectedCategory?._id }
        }
    }
}
