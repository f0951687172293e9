/*
 * Lists the section kinds the welcomes screen can show: here a single vertical list of welcomes,
 * placed at WELCOMES_LIST's index with default item padding.
 */
package co.prisator.channels.ui.welcome

import co.prisator.channels.models.Welcome
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class WelcomesSectionType : DiffableSections.Type {

    class WelcomesList(
        val welcomes: List<Welcome>,
        override val index: Int = WelcomeSectionIndex.WELCOMES_LIST.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : WelcomesSectionType()
}
