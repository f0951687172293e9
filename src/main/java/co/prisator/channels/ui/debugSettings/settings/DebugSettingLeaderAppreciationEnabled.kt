/*
 * Debug action that removes the stored leader appreciation map and then restarts the app at
 * SplashActivity.
 */
package co.prisator.channels.ui.debugSettings.settings

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import co.prisator.channels.models.Channel
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.debugSettings.DebugSetting
import co.prisator.channels.ui.splash.SplashActivity

class DebugSettingLeaderAppreciationEnabled : DebugSetting("Clear Leader Appreciation enabled timestamp", false, { _: Channel, activity: AppCompatActivity ->
    Preferences.instance.remove("LEADER_APPRECIATION_ENABLED_MAP")

    /**
     * The splash screen is requested before finishAffinity closes this task's activities, so the
     * app returns to its entry point instead of simply closing.
     */
    val intent = Intent(activity.applicationContext, SplashActivity::class.java)
    activity.startActivity(intent)
    activity.finishAffinity()
})
