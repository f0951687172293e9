package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class ResetChannelMemberAppreciationDismissed : DebugSetting(
    title = "Reset Leader Appreciation dismissed for current channel member",
    requiresAdminFlag = false,
    { _, activity ->
        Preferences.getInstance()
            .getString("CURRENT_CHANNEL_ID", null)
            .f()
            ?.let { channelId ->
                RepositoryBundle().channelMemberRepository
                    .updateAppreciationBannerDismissed(channelId, true)
                Toast.makeText(activity, "Leader appreciation last dismissed cleared", Toast.LENGTH_SHORT).show()
            }
    }
)
