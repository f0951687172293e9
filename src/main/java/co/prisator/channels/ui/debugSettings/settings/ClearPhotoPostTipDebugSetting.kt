/*
 * Debug action that writes false to the photo post recording tool-tip shown flag and shows no
 * confirmation.
 */
package co.prisator.channels.ui.debugSettings.settings

import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class ClearPhotoPostTipDebugSetting : DebugSetting("Reset photo post recording tip", false, { _, _ ->
    Preferences.instance.setBoolean("PHOTO_POST_RECORD_TOOL_TIP_SHOWN", false)
})
