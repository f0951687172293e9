/*
 * Turns the sections of the extras sort screen into Groupie items. The header section becomes a
 * single text header, and the extras list section becomes one thumbnail snippet row per extra.
 * itemsForSection picks the builder by section type. Each row gets its own item view model from
 * the shared ExtrasSortViewModel and is bound to the given lifecycle owner.
 */
package co.prisator.channels.ui.home.extra

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import co.prisator.channels.R
import co.prisator.channels.models.Extra
import co.prisator.channels.ui.customViews.ThumbnailSnippetCellDelegate
import co.prisator.channels.ui.customViews.bindableItems.SimpleHeaderViewItem
import co.prisator.channels.ui.customViews.bindableItems.ThumbnailSnippetViewItem
import co.prisator.channels.ui.diffable.DiffableCellFactory
import co.prisator.channels.ui.diffable.DiffableResourceProvider

import com.xwray.groupie.Group

class ExtrasSortDiffableCellFactory(val delegate: ThumbnailSnippetCellDelegate,
                                    val viewModel: ExtrasSortViewModel,
                                    val lifecycleOwner: LifecycleOwner,
                                    private val resourceProvider: DiffableResourceProvider) : DiffableCellFactory<ExtraSortSections, ExtraSortSectionType>() {

    /**
     * The when has no else branch, so a new ExtraSortSectionType subtype will not compile until it
     * gets a branch here.
     */
    override fun itemsForSection(sectionType: ExtraSortSectionType): List<Group> {
        return when (sectionType) {
            is ExtraSortSectionType.ExtrasList -> getExtraItems(sectionType)
            is ExtraSortSectionType.SortHeader -> getSortHeader(sectionType)
        }
    }

    fun getExtraItems(sectionType: ExtraSortSectionType.ExtrasList): List<ThumbnailSnippetViewItem<Extra>> {
        // The item id is the hash of the extra's id widened to Long, so the same extra gets the
        // same id each time the list is rebuilt, whatever its position.
        return sectionType.extrasList.map { extra ->
            ThumbnailSnippetViewItem(
                id = extra.id.hashCode().toLong(),
                delegate = delegate,
                viewModel = viewModel.getThumbnailSnippetViewModel(extra),
                lifecycleOwner = lifecycleOwner)
        }
    }

    fun getSortHeader(sectionType: ExtraSortSectionType.SortHeader): List<SimpleHeaderViewItem> {
        // The id is the section's index, and the text is read once from the resource provider and
        // wrapped in a MutableLiveData that nothing here updates.
        return listOf(SimpleHeaderViewItem(
            id = sectionType.index.toLong(),
            lifecycleOwner = lifecycleOwner,
            headerText = MutableLiveData(resourceProvider.getString(sectionType.text)),
            textSize = R.dimen.header_item_text_size,
            textStyle = R.style.HeaderItemLeftText
        ))
    }
}
