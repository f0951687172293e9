/*
 * Supplies the data for reordering the extras of one category, building on DragAndDropViewModel.
 * getStartingModels loads the extras, and sections maps the base class's startingModels into an
 * info header followed by the list. updateModels writes the current order in modelsValue back
 * through the extra repository. The header shows the category's name as read from the repository,
 * with cancel and save actions.
 */
package co.prisator.channels.ui.home.extra

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Category
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.customViews.HeaderViewResourceProviderIntf
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.diffable.DragAndDropViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf

class ExtrasSortViewModel(val categoryValue: Category,
                          private val _headerResourceProvider: HeaderViewResourceProviderIntf,
                          private val _mainResourceProvider: MainResourceProviderIntf,
                          channelValue: Channel,
                          repositoryBundle: RepositoryBundleIntf) : DragAndDropViewModel<ExtraSortSections, ExtraSortSectionType, Extra>(channelValue, repositoryBundle) {

    /**
     * Looks up the category by the id of categoryValue, so the title comes from the repository's
     * copy rather than from the object passed in.
     */
    val _category: LiveData<Category> by lazy {
        categoryRepository.getCategory(channel = channelValue, categoryId = categoryValue.id).flatMap { it }
    }

    /**
     * Each emission of startingModels rebuilds both sections, with the header first and the extras
     * list second.
     */
    override val sections: LiveData<ExtraSortSections> by lazy {
        startingModels.map {
            ExtraSortSections(
                ExtraSortSectionType.SortHeader(R.string.extras_sort_info),
                ExtraSortSectionType.ExtrasList(it, _mainResourceProvider.gridPadding))
        }
    }

    val headerTitle: LiveData<String> by lazy {
        _category.map { category ->
            category.name
        }
    }

    /**
     * Built eagerly, so reading headerTitle here runs its lazy initializer, and that of _category,
     * while the view model is being constructed.
     */
    val headerViewModel: HeaderViewViewModel = HeaderViewViewModel(
        HeaderViewViewModel.BackConfiguration.CANCEL,
        headerTitle,
        HeaderViewViewModel.ActionConfiguration.SAVE,
        _headerResourceProvider
    )

    /**
     * Fetches every extra for this channel and category in a single call.
     */
    override suspend fun getStartingModels(): List<Extra> {
        return extraRepository.getAllExtrasSynchronous(channelValue.id, categoryValue.id)
    }

    fun getThumbnailSnippetViewModel(extra: Extra): ExtraThumbnailSnippetItemViewModel =
        ExtraThumbnailSnippetItemViewModel(channelValue, extra, _mainResourceProvider, repositoryBundle)

    /**
     * Persists the current order of modelsValue and hands completion to the repository unchanged.
     */
    override fun updateModels(completion: (Throwable?) -> Unit) {
        extraRepository.updateIndices(channelValue, modelsValue, completion)
    }
}
