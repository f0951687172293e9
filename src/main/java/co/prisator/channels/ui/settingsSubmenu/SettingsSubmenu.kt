/*
 * Defines the two settings submenus, each with a title string resource and a fixed list of
 * settings entries. The activity passes the chosen submenu as its ordinal, so the declaration
 * order of these constants matters.
 */
package co.prisator.channels.ui.settingsSubmenu

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import co.prisator.channels.R
import co.prisator.channels.ui.settings.SettingsInfo
import kotlinx.coroutines.Dispatchers

enum class SettingsSubmenu(
        @StringRes val titleRes: Int
) {
    HELP_AND_ABOUT_US(R.string.settings_submenu_title_help_and_about_us),
    ADVANCED(R.string.settings_submenu_title_advanced);

    /**
     * The block runs on the Default dispatcher once the returned LiveData gets an active observer,
     * and it emits one list. The list order is the row order on screen.
     */
    fun items(): LiveData<List<SettingsInfo>> = liveData(context = Dispatchers.Default) {
        when (this@SettingsSubmenu) {
            HELP_AND_ABOUT_US -> emit(listOf(
                    SettingsInfo.FAQ,
                    SettingsInfo.CONTACT_SUPPORT,
                    SettingsInfo.PRIVACY_POLICY,
                    SettingsInfo.TERMS_OF_SERVICE,
                    SettingsInfo.LICENSES,
                    SettingsInfo.VERSION))
            ADVANCED -> emit(listOf(
                    SettingsInfo.CACHING_ENABLED
            ))
        }
    }
}
