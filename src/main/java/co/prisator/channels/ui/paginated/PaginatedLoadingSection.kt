/*
 * Groupie section that records which end of the list it loads.
 */
package co.prisator.channels.ui.paginated

import com.xwray.groupie.Section

class PaginatedLoadingSection(
    val type: PaginatedLoadingType
) : Section()
