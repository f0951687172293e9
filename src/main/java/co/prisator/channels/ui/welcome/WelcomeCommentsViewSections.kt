/*
 * Holds the welcome header section and the comment list section in the paginated-sections form
 * used by the diffable list.
 */
package co.prisator.channels.ui.welcome

import co.prisator.channels.ui.diffable.PaginatedSections
import co.prisator.channels.ui.welcome.WelcomeCommentsSectionType.WelcomeCommentsList
import co.prisator.channels.ui.welcome.WelcomeCommentsSectionType.WelcomeMessageHeader

class WelcomeCommentsViewSections(
    val welcomeMessageHeader: WelcomeMessageHeader,
    val welcomeCommentsList: WelcomeCommentsList
) : PaginatedSections<WelcomeCommentsSectionType>() {
    /**
     * Rebuilt on each read, always with the header first and the comments second.
     */
    override val sections: List<WelcomeCommentsSectionType> get() = listOf(welcomeMessageHeader, welcomeCommentsList)
}
