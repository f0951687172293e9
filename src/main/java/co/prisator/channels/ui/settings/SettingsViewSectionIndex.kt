/*
 * Fixed positions of the two settings sections, matching the order SettingsViewSections lists
 * them.
 */
package co.prisator.channels.ui.settings

enum class SettingsViewSectionIndex(val index: Int) {
    SETTINGS_HEADER(0),
    SETTINGS_LIST(1)
}
