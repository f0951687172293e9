/*
 * Debug action that clears three stored override maps (the channel setting overrides and both
 * feature flag override maps) and then restarts the app at SplashActivity.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.models.Channel
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting
import co.prisator.channels.ui.splash.SplashActivity

class DebugSettingResetChannelSettingsOverrides : DebugSetting("Reset Channel Setting Overrides", false, { _: Channel, activity: AppCompatActivity ->
    Preferences.instance.stringMapClear("CHANNEL_SETTING_OVERRIDES")
    /**
     * Clearing the feature flag maps here means this action does everything
     * DebugSettingResetFeatureFlagOverrides does, plus two more maps.
     */
    Preferences.instance.stringMapClear("FEATURE_FLAG_OVERRIDES")
    Preferences.instance.stringMapClear("FEATURE_FLAG_CHANNEL_ID_OVERRIDES")

    val intent = Intent(activity.applicationContext, SplashActivity::class.java)
    activity.startActivity(intent)
    activity.finishAffinity()
})
