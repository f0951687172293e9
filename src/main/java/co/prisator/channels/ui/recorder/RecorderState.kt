/*
 * Lists the three recorder modes that choose the start button's drawable.
 */
package co.prisator.channels.ui.recorder

enum class RecorderState {
    AUDIO,
    PHOTO,
    VIDEO
}
