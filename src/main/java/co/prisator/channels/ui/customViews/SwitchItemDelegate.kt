/*
 * Callback that receives a SwitchItem's new checked state after each change.
 */
package co.prisator.channels.ui.customViews

interface SwitchItemDelegate {
    fun onItemSelected(selected: Boolean)
}
