/*
 * Wraps one named feature-flag item for display and exposes its on/off state as LiveData, seeded
 * from the BOOL type's value. Writing `enabled` updates both that BOOL value and the LiveData,
 * while any other type starts and stays false.
 */
package co.prisator.channels.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ui.featureFlags.FeatureFlagDiffableItemIntf
import co.prisator.channels.ui.featureFlags.FeatureFlagItemType

data class ChannelSetting(
    override val name: String,
    override val type: FeatureFlagItemType
): FeatureFlagDiffableItemIntf {
    /**
     * This is not a constructor property, so data-class equality and copy use only name and type,
     * never the current state.
     */
    private val _isEnabled: MutableLiveData<Boolean> = MutableLiveData(
        when (type) {
            is FeatureFlagItemType.BOOL -> {
                type.bool
            }
            else -> { false }
        }
    )
    private val isEnabledLiveData: LiveData<Boolean> = _isEnabled
    override val isEnabled: LiveData<Boolean>
        get() = this.isEnabledLiveData

    var enabled: Boolean
        get() = _isEnabled.value ?: false
        set(state) {
            when(type) {
                is FeatureFlagItemType.BOOL -> {
                    type.bool = state
                    // LiveData.setValue must run on the main thread, so this setter has the same
                    // requirement.
                    _isEnabled.value = state
                }
                else -> {}
            }
        }
}
