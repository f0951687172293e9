/*
 * Numbers the welcome tab's six sections from zero, with each header directly before its content.
 */
package co.prisator.channels.ui.welcome.tab

enum class WelcomeSectionIndex(val index: Int) {
    WELCOME_MESSAGE_HEADER(0),
    WELCOME_MESSAGE(1),
    RECENT_POSTS_HEADER(2),
    RECENT_POSTS(3),
    ACTIVE_MEMBERS_HEADER(4),
    ACTIVE_MEMBERS(5)
}
