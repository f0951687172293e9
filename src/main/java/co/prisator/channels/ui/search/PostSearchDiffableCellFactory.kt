/*
 * Builds list items for each post search section: one search header item for the header section
 * and one result item per post for the results section. Each result item gets a lazy wrapper
 * around viewModel.getPostSearchResultViewModel, so that call runs only when the item first reads
 * its view model.
 */
package co.prisator.channels.ui.search

import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.models.Post
import co.prisator.channels.ui.customViews.bindableItems.SearchHeaderItem
import co.prisator.channels.ui.customViews.bindableItems.SearchHeaderItemDelegate
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.ui.paginated.PaginatedCellFactory

class PostSearchDiffableCellFactory(
  val viewModel: PostSearchViewModel,
  val lifecycleOwner: LifecycleOwner,
  private val delegate: SearchHeaderItemDelegate
) : PaginatedCellFactory<PostSearchViewSections, PostSearchSectionType>()  {

  override fun itemsForSection(sectionType: PostSearchSectionType): List<DiffableViewItem<*, *>> {
    // The when covers both subclasses of the sealed type, so a new subclass must get a branch here
    // before this compiles.
    return when (sectionType) {
      is PostSearchSectionType.PostSearchHeader -> getPostSearchHeader(sectionType)
      is PostSearchSectionType.PostSearchResults -> getPostSearchResults(sectionType)
    }
  }

  fun getPostSearchHeader(sectionType: PostSearchSectionType): List<SearchHeaderItem> =
    listOf((SearchHeaderItem(sectionType.index.toLong(), delegate)))

  fun getPostSearchResults(
    sectionType: PostSearchSectionType.PostSearchResults
  ): List<PostSearchResultItem> {
    // An empty postResults list gives an empty item list.
    return sectionType.postResults.map { post: Post ->
      PostSearchResultItem(
        post.id.hashCode().toLong(),
        post,
        lazy { viewModel.getPostSearchResultViewModel(post) },
        lifecycleOwner
      )
    }
  }
}
