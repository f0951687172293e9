/*
 * Fixed positions of the post search sections, header at 0 and results at 1.
 */
package co.prisator.channels.ui.search

enum class PostSearchSectionIndex(val index: Int) {
  POST_SEARCH_HEADER(0),
  POST_SEARCH_RESULTS(1)
}
