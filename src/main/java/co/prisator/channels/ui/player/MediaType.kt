/*
 * Two kinds of item a MediaRequest can describe; parcels store the constant's name.
 */
package co.prisator.channels.ui.player

enum class MediaType {
    VIDEO,
    PHOTO
}
