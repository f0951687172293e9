/*
 * Wraps the single settings list section, and each read of sections returns a new one-element
 * list.
 */
package co.prisator.channels.ui.settingsSubmenu

import co.prisator.channels.ui.diffable.DiffableSections

class SettingsSubmenuSections(private val settingsSection: SettingsSubmenuSection.SettingsList) : DiffableSections<SettingsSubmenuSection> {
    override val sections: List<SettingsSubmenuSection> get() = listOf(settingsSection)
}
