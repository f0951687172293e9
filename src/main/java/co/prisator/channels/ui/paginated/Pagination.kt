package co.prisator.channels.ui.paginated

/**
 * Default number of results per page, shared as a constant.
 */
object Pagination {
    val DEFAULT_PAGE_SIZE: Long = 25
}
