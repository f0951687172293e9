/*
 * Defines the two section kinds of the settings list, a header and a list of entries. Each one
 * defaults its index to its slot in SettingsViewSectionIndex, is laid out vertically and uses
 * default item padding.
 */
package co.prisator.channels.ui.settings

import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class SettingsSectionType : DiffableSections.Type {
    class SettingsHeader(
        override val orientation: Orientation = Orientation.VERTICAL,
        override val index: Int = SettingsViewSectionIndex.SETTINGS_HEADER.index,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : SettingsSectionType()

    /**
     * The items given here decide which settings entries this section holds.
     */
    class SettingsList(
        val items: List<SettingsInfo>,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val index: Int = SettingsViewSectionIndex.SETTINGS_LIST.index,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : SettingsSectionType()
}
