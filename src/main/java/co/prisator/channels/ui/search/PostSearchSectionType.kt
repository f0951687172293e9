/*
 * Sealed set of post search section kinds; each takes its default index from
 * PostSearchSectionIndex, with vertical orientation and default item padding.
 */
package co.prisator.channels.ui.search

import co.prisator.channels.models.Post
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class PostSearchSectionType : DiffableSections.Type {
  class PostSearchHeader(
    override val index: Int = PostSearchSectionIndex.POST_SEARCH_HEADER.index,
    override val orientation: Orientation = Orientation.VERTICAL,
    override val itemPadding: ItemPadding = ItemPadding()
  ): PostSearchSectionType()

  /**
   * Holds the posts that the cell factory turns into result items, one item per post.
   */
  class PostSearchResults(
    val postResults: List<Post>,
    override val index: Int = PostSearchSectionIndex.POST_SEARCH_RESULTS.index,
    override val orientation: Orientation = Orientation.VERTICAL,
    override val itemPadding: ItemPadding = ItemPadding()
  ): PostSearchSectionType()
}
