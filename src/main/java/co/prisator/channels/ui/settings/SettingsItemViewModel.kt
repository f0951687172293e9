/*
 * Turns a single settings entry into LiveData values that the row view binds to. Each value starts
 * from the entry's properties. The switch state is the only one that comes from stored
 * preferences.
 */
package co.prisator.channels.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.platform.Preferences
import co.prisator.channels.ui.diffable.DiffableResourceProvider

class SettingsItemViewModel(
    val setting: SettingsInfo,
    resourceProvider: DiffableResourceProvider
) {
    val imageRes by lazy { MutableLiveData<Int>(setting.iconRes) }
    val text by lazy { MutableLiveData<String>(setting.text(resourceProvider)) }
    val hideImage by lazy { MutableLiveData<Boolean>(setting.isSubmenu) }
    /**
     * The arrow shows only for rows that open something and have no switch. CACHING_ENABLED stays
     * hidden because both conditions exclude it.
     */
    val showAction by lazy { MutableLiveData<Boolean>(setting.showAction && !setting.showToggle) }
    val arrowIconRes by lazy { MutableLiveData<Int>(setting.arrowIconRes) }
    val showToggle by lazy { MutableLiveData<Boolean>(setting.showToggle) }

    /**
     * For the caching row, this reads the stored preference under the key "CACHING_ENABLED", which
     * defaults to true when nothing has been saved. Every other row reports a fixed false.
     */
    val toggleIsOn: LiveData<Boolean> by lazy {
        when (setting) {
            SettingsInfo.CACHING_ENABLED -> {
                Preferences.instance.getBoolean(
                    "CACHING_ENABLED",
                    true
                )
            }
            else -> MutableLiveData(false)
        }
    }
}
