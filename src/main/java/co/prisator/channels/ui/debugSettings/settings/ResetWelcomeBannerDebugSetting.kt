/*
 * Debug action that removes the current channel id from the stored set of channel ids with welcome
 * banner clicks; with no current channel id stored it does nothing, not even the toast.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class ResetWelcomeBannerDebugSetting : DebugSetting(
    settingDescription = "Reset Welcome Banner",
    toggleEnabled = false,
    { _, activity ->
        Preferences.instance
            .getString("CURRENT_CHANNEL_ID", null)
            .value
            ?.let { channelId ->
                Preferences.instance
                    .stringSetRemove("CHANNEL_IDS_FOR_WELCOME_BANNER_CLICKS", channelId)
                Toast.makeText(activity, "Welcome banner reset", Toast.LENGTH_SHORT).show()
            }
    }
)
