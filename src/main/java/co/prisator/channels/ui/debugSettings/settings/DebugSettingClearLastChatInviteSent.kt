/*
 * Debug action that removes the whole LAST_CHAT_INVITE_SENT entry from preferences, not a single
 * channel's part of it, then confirms with a short toast on the passed activity.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.models.Channel
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class DebugSettingClearLastChatInviteSent : DebugSetting("Clear last chat invite sent", false, { _: Channel, activity: AppCompatActivity ->
    Preferences.instance.remove("LAST_CHAT_INVITE_SENT")
    Toast.makeText(activity, "Last chat invite timestamps have been reset for all users", Toast.LENGTH_SHORT).show()
})
