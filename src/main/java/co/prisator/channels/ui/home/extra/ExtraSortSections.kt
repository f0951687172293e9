/*
 * Pairs one sort header with one extras list and returns them in that order, matching their
 * ExtraSectionIndex positions 0 and 1.
 */
package co.prisator.channels.ui.home.extra

import co.prisator.channels.ui.diffable.DiffableSections

class ExtraSortSections(
    val sortHeader: ExtraSortSectionType.SortHeader,
    val extrasList: ExtraSortSectionType.ExtrasList
) : DiffableSections<ExtraSortSectionType> {

    override val sections: List<ExtraSortSectionType>
        get() = listOf(
            sortHeader,
            extrasList
        )
}
