/*
 * Holds the post search header and results sections and reports them through sections as a
 * two-item list, always header first.
 */
package co.prisator.channels.ui.search

import co.prisator.channels.ui.diffable.PaginatedSections

class PostSearchViewSections(
    val postSearchHeader: PostSearchSectionType.PostSearchHeader,
    val postSearchResults: PostSearchSectionType.PostSearchResults
) : PaginatedSections<PostSearchSectionType>() {
    override val sections: List<PostSearchSectionType>
        get() = listOf(postSearchHeader, postSearchResults)
}
