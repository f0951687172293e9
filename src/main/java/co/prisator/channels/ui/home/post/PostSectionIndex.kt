/*
 * Maps each post-list section to a fixed index from 0 to 3.
 */
package co.prisator.channels.ui.home.post

enum class PostSectionIndex(val index: Int) {
    REFERRAL_HEADER(0),
    MEMBER_MANAGEMENT_HEADER(1),
    BANNER_HEADER(2),
    POSTS(3)
}
