/*
 * Tells which page a loading row requests: the earlier page or the next page.
 */
package co.prisator.channels.ui.paginated

enum class PaginatedLoadingType {
    PREVIOUS,
    NEXT
}
