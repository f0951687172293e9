/*
 * Receives the item of a flag row that the user taps or toggles.
 */
package co.prisator.channels.ui.featureFlags

interface FeatureFlagItemDelegate {
    fun onFeatureFlagItemChanged(item: FeatureFlagDiffableItemIntf)
}
