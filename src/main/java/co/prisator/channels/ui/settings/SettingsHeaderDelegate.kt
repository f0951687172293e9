/*
 * Receives header button presses: edit profile and back navigation.
 */
package co.prisator.channels.ui.settings

interface SettingsHeaderDelegate {
    fun onEditProfilePressed()
    fun onBackPressed()
}
