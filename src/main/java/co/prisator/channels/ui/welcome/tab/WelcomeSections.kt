/*
 * Bundles one instance of each welcome section kind into the DiffableSections container the
 * diffable list reads. The sections list is rebuilt in a fixed order on every read.
 */
package co.prisator.channels.ui.welcome.tab

import co.prisator.channels.ui.diffable.DiffableSections

class WelcomeSections(val welcomeMessageHeader: WelcomeSectionType.WelcomeMessageHeader,
                      val welcomeMessage: WelcomeSectionType.WelcomeMessage,
                      val recentPostsHeader: WelcomeSectionType.RecentPostsHeader,
                      val recentPosts: WelcomeSectionType.RecentPosts,
                      val activeMembersHeader: WelcomeSectionType.ActiveMembersHeader,
                      val activeMembers: WelcomeSectionType.ActiveMembers) : DiffableSections<WelcomeSectionType> {

    /**
     * The order is fixed here as welcome message, recent posts, then active members, with each
     * header just before its content.
     */
    override val sections: List<WelcomeSectionType>
        get() = listOf(welcomeMessageHeader,
                       welcomeMessage,
                       recentPostsHeader,
                       recentPosts,
                       activeMembersHeader,
                       activeMembers)
}
