/*
 * Callbacks from PlaybackSpeedControlView for speed changes and for expand or collapse.
 */
package co.prisator.channels.ui.customViews

interface PlaybackSpeedOnChangeListener {
    fun onSpeedChanged(control: PlaybackSpeedControlView, speed: Float)
    fun onExpandedStateChanged(isExpanded: Boolean)
}
