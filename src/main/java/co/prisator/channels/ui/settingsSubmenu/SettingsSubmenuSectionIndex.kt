/*
 * Fixed positions for the submenu's sections, with the settings list at 0.
 */
package co.prisator.channels.ui.settingsSubmenu

enum class SettingsSubmenuSectionIndex(val index: Int) {
    SETTINGS(0)
}
