/*
 * Enumerates three playback kinds, audio, photo and video, with no attached data.
 */
package co.prisator.channels.ui.player

enum class PlaybackType {
    AUDIO,
    PHOTO,
    VIDEO,
}
