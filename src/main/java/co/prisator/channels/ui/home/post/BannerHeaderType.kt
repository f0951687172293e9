/*
 * Lists the banner header variants, with NONE meaning no banner.
 */
package co.prisator.channels.ui.home.post

enum class BannerHeaderType {
    WELCOME,
    APPRECIATION_TO_SEND,
    APPRECIATION_HAS_SENT,
    NONE
}
