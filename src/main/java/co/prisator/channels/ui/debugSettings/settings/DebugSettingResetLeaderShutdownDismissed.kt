/*
 * Debug action that writes false to the leader's shutdown banner dismissed flag and confirms with
 * a short toast. The member flag is reset by a separate action.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.models.Channel
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class DebugSettingResetLeaderShutdownDismissed : DebugSetting("Clear shutdown leader dismissed banner", false, { _: Channel, activity: AppCompatActivity ->
    Preferences.instance.setBoolean("SHUTDOWN_BANNER_DISMISSED_LEADER", false)
    Toast.makeText(activity, "Leader shutdown banner dismissed state cleared", Toast.LENGTH_SHORT).show()
})
