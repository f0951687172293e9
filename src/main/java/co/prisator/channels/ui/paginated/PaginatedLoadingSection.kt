package co.prisator.channels.ui.paginated

import ih.Section

/**
 * Carries its direction so items created for it can report which page to load.
 */
class PaginatedLoadingSection(
    val type: PaginatedLoadingType
) : Section()
