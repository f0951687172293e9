/*
 * Debug action that overwrites the stored referral banner dismissal value with 0L and confirms
 * with a short toast on the given activity.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.widget.Toast
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting

class ResetReferralBannerDismissedDebugSetting : DebugSetting(
    settingDescription = "Reset referral banner for current user",
    toggleEnabled = false,
    { _, activity ->
        Preferences.instance
            .setLong("REFERRAL_BANNER_DISMISSED", 0L)
        Toast.makeText(activity, "Referral banner last dismissed cleared", Toast.LENGTH_SHORT).show()
    }
)
