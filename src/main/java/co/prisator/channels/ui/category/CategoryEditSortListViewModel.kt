/*
 * Provides the data for the category edit-and-sort screen. It loads the channel's categories once
 * through the suspend getStartingModels and wraps them in a single section. It also builds the
 * header model, whose title appears once the channel LiveData emits. Renaming and the
 * duplicate-name check work on modelsValue, the current list. updateModels saves that list's order
 * as indices.
 */
package co.prisator.channels.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.diffable.DragAndDropViewModel
import co.prisator.channels.ui.newExtra.NewExtraResourceProviderIntf
import com.xwray.groupie.Item

internal class CategoryEditSortListViewModel(channelValue: Channel,
                                             val _resourceProvider: NewExtraResourceProviderIntf,
                                             val _headerResourceProvider: HeaderViewResourceProviderIntf,
                                             repositoryBundle: RepositoryBundleIntf)
  : DragAndDropViewModel<CategorySections, CategorySectionType, Category>(channelValue, repositoryBundle) {
  val TAG = "CategoryEditSortListViewModel"

  val _channel: LiveData<Channel> by lazy {
    // distinctUntilChanged drops repeated equal channel emissions, so the title mapping does not
    // rerun for them.
    channelRepository.getChannel(channelValue.id).distinctUntilChanged().flatMap { channel ->
      channel
    }
  }

  val headerTitle: LiveData<String> by lazy {
    // The channel value is ignored; the mapping only times the fixed title to the channel's
    // emissions.
    _channel.map {
      _resourceProvider.getEditAndSortTitle()
    }
  }

  override val sections: LiveData<CategorySections> by lazy {
    // Every emission becomes one CategoriesList section holding the whole list.
    startingModels.map {
      CategorySections(CategorySectionType.CategoriesList(it))
    }
  }

  val headerViewModel by lazy {
    HeaderViewViewModel(HeaderViewViewModel.BackConfiguration.CANCEL,
            headerTitle,
            HeaderViewViewModel.ActionConfiguration.SAVE,
            _headerResourceProvider)
  }

  override suspend fun getStartingModels(): List<Category> {
    // The fetch is keyed by the id of the channel passed in at construction.
    return categoryRepository.getAllCategoriesWithExtrasSynchronous(channelValue.id)
  }

  fun getCategoryItemViewModel(category: Category) = EditSortCategoryViewModel(channelValue, category, repositoryBundle)

  fun updateCategory(category: Category, name: String) {
    categoryRepository.updateCategory(channelValue, category, name) {}
  }

  override fun updateModels(completion: (Throwable?) -> Unit) {
    // modelsValue is the list in its current, possibly dragged order, so the stored indices follow
    // what the screen shows.
    categoryRepository.updateIndices(channelValue, modelsValue, completion)
  }

  fun categoryWithNameExists(name: String): Boolean {
    // This is a linear, exact-match scan. An empty list yields false, and the category being
    // renamed matches its own name.
    for (cat in modelsValue) {
      if (cat.name == name) {
        return true
      }
    }

    return false
  }
}
