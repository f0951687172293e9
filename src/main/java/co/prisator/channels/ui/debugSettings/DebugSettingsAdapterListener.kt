/*
 * Receives row taps and toggle changes from DebugSettingsAdapter rows.
 */
package co.prisator.channels.ui.debugSettings

interface DebugSettingsAdapterListener {
    fun onDebugSettingClicked(setting: DebugSetting)
    fun onDebugSettingToggled(setting: DebugSetting, isEnabled: Boolean)
}
