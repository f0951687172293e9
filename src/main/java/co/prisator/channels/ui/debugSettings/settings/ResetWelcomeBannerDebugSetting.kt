package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class ResetWelcomeBannerDebugSetting : DebugSetting(
    title = "Reset Welcome Banner",
    requiresAdminFlag = false,
    { _, activity ->
        Preferences.getInstance()
            .getString("CURRENT_CHANNEL_ID", null)
            .f()
            ?.let { channelId ->
                Preferences.getInstance()
                    .stringSetRemove("CHANNEL_IDS_FOR_WELCOME_BANNER_CLICKS", channelId)
                Toast.makeText(activity, "Welcome banner reset", Toast.LENGTH_SHORT).show()
            }
    }
)
