/*
 * Groups the header and list sections for the diffable screen; sections builds a fresh two-element
 * list on each read, header first, matching SettingsViewSectionIndex.
 */
package co.prisator.channels.ui.settings

import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.settings.SettingsSectionType.SettingsHeader
import co.prisator.channels.ui.settings.SettingsSectionType.SettingsList

class SettingsViewSections(val settingsHeader: SettingsHeader, val settingsList: SettingsList)
    : DiffableSections<SettingsSectionType> {
    override val sections: List<SettingsSectionType> get()
            = listOf(settingsHeader, settingsList)
}
