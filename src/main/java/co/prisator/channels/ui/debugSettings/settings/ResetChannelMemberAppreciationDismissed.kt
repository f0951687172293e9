/*
 * Debug action that reads the current channel id from preferences and, only when one is stored,
 * sets the appreciation banner dismissed flag to true for that channel member through a new
 * repository bundle.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class ResetChannelMemberAppreciationDismissed : DebugSetting(
    settingDescription = "Reset Leader Appreciation dismissed for current channel member",
    toggleEnabled = false,
    { _, activity ->
        Preferences.instance
            .getString("CURRENT_CHANNEL_ID", null)
            .value
            ?.let { channelId ->
                RepositoryBundle().channelMemberRepository
                    .updateAppreciationBannerDismissed(channelId, true)
                // The toast appears only when a current channel id was found.
                Toast.makeText(activity, "Leader appreciation last dismissed cleared", Toast.LENGTH_SHORT).show()
            }
    }
)
