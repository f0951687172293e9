/*
 * Contract for a flag row: its label, value kind and observable enabled state.
 */
package co.prisator.channels.ui.featureFlags

import androidx.lifecycle.LiveData

interface FeatureFlagDiffableItemIntf {
    val name: String
    val type: FeatureFlagItemType
    val isEnabled: LiveData<Boolean>
}
