/*
 * Debug action that writes false to the stored flag for the welcome message record tool tip, so it
 * reads as not yet shown, and confirms with a toast.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class DebugSettingWelcomeMessageRecordToolTip : DebugSetting(
    settingDescription = "Reset welcome message record tooltip",
    toggleEnabled = false,
    { _, activity ->
        Preferences.instance
            .setBoolean("WELCOME_MESSAGE_RECORD_TOOL_TIP_SHOWN", false)
        Toast.makeText(activity, "Welcome message record tool tip reset", Toast.LENGTH_SHORT)
            .show()
    })
