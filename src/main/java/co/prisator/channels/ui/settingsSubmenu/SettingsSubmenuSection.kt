/*
 * Declares the section types for a submenu screen. SettingsList is the only one, and by default it
 * sits at index 0 from SETTINGS, lays out vertically and uses default item padding.
 */
package co.prisator.channels.ui.settingsSubmenu

import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.ui.settings.SettingsInfo
import co.prisator.channels.util.ItemPadding

sealed class SettingsSubmenuSection : DiffableSections.Type {
    class SettingsList(val settings: List<SettingsInfo>,
                       override val index: Int = SettingsSubmenuSectionIndex.SETTINGS.index,
                       override val orientation: Orientation = Orientation.VERTICAL,
                       override val itemPadding: ItemPadding = ItemPadding()) : SettingsSubmenuSection()
}
