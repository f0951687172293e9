/*
 * Fixed positions of the two welcome sections, with the header first.
 */
package co.prisator.channels.ui.welcome

enum class WelcomeCommentsSectionIndex(val index: Int) {
    WELCOME_MESSAGE_HEADER(0),
    WELCOME_COMMENTS_LIST(1);
}
