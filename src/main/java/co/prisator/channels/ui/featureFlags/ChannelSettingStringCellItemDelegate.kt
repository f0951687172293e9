/*
 * Receives each edit of a string setting row as raw text.
 */
package co.prisator.channels.ui.featureFlags

interface ChannelSettingStringCellItemDelegate {
    fun onChannelSettingStringCellItemChanged(item: FeatureFlagDiffableItemIntf, value: String)
}
