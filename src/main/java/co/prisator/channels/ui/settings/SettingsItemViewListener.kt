/*
 * Callback through which a row reports its switch being flipped.
 */
package co.prisator.channels.ui.settings

interface SettingsItemViewListener {
    fun onSettingsItemViewToggled(viewModel: SettingsItemViewModel, isChecked: Boolean)
}
