/*
 * Debug action that sets the stored photo comment tool tip shown flag back to false and confirms
 * with a short toast on the given activity.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class DebugSettingResetPhotoCommentTip : DebugSetting(
    settingDescription = "Reset photo comment tip dismissed",
    toggleEnabled = false,
    { _, activity ->
        Preferences.instance
            .setBoolean("PHOTO_COMMENT_TOOL_TIP_SHOWN", false)
        Toast.makeText(activity, "Photo comment tool tip reset", Toast.LENGTH_SHORT)
            .show()
    })
