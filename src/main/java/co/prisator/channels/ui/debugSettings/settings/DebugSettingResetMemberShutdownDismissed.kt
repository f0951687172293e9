/*
 * Debug action that writes false to the member's shutdown banner dismissed flag and confirms with
 * a short toast. The leader flag is reset by a separate action.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.models.Channel
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class DebugSettingResetMemberShutdownDismissed : DebugSetting("Clear shutdown member dismissed banner", false, { _: Channel, activity: AppCompatActivity ->
    Preferences.instance.setBoolean("SHUTDOWN_BANNER_DISMISSED_MEMBER", false)
    Toast.makeText(activity, "Member shutdown banner dismissed state cleared", Toast.LENGTH_SHORT).show()
})
