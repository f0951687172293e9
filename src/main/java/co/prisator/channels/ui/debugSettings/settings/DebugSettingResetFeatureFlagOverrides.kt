/*
 * Debug action that clears the stored feature flag override map and then restarts at
 * SplashActivity. The per-channel feature flag map is left in place.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.models.Channel
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting
import co.prisator.channels.ui.splash.SplashActivity

class DebugSettingResetFeatureFlagOverrides : DebugSetting("Reset Feature Flag Overrides", false, { _: Channel, activity: AppCompatActivity ->
    Preferences.instance.stringMapClear("FEATURE_FLAG_OVERRIDES")

    /**
     * The new splash activity is requested before this task's activities are finished, so the app
     * comes back at its entry point.
     */
    val intent = Intent(activity.applicationContext, SplashActivity::class.java)
    activity.startActivity(intent)
    activity.finishAffinity()
})
