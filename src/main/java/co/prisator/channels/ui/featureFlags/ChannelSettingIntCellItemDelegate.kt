/*
 * Receives each edit of an integer setting row as raw text.
 */
package co.prisator.channels.ui.featureFlags

interface ChannelSettingIntCellItemDelegate {
    fun onChannelSettingIntCellItemChanged(item: FeatureFlagDiffableItemIntf, value: String)
}
