/*
 * Adapts one flag item for a row: a fixed name, the item's own enabled LiveData, and its INT or
 * STRING payload as text.
 */
package co.prisator.channels.ui.featureFlags

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FeatureFlagCellViewModel(val item: FeatureFlagDiffableItemIntf) {
    val name: LiveData<String> = MutableLiveData<String>(item.name)
    val isOn = item.isEnabled

    /**
     * Builds a new LiveData on every read, so each bind observes its own source; any other type
     * yields an empty string.
     */
    val intString: LiveData<String>
        get() {
            return when (val type = item.type) {
                is FeatureFlagItemType.INT -> MutableLiveData(type.int.toString())
                else -> MutableLiveData("")
            }
        }

    val string: LiveData<String>
        get() {
            return when (val type = item.type) {
                is FeatureFlagItemType.STRING -> MutableLiveData(type.string)
                else -> MutableLiveData("")
            }
        }
}
