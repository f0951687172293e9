package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class ResetReferralBannerDismissedDebugSetting : DebugSetting(
    title = "Reset referral banner for current user",
    requiresAdminFlag = false,
    { _, activity ->
        Preferences.getInstance()
            .setLong("REFERRAL_BANNER_DISMISSED", 0L)
        Toast.makeText(activity, "Referral banner last dismissed cleared", Toast.LENGTH_SHORT).show()
    }
)
