/*
 * Declares the header and action text for each welcome section, plus the padding for horizontal
 * lists, so the view model depends on this contract rather than on Android resources directly.
 */
package co.prisator.channels.ui.welcome.tab

import co.prisator.channels.util.ItemPadding

interface WelcomeSectionsResourceProviderIntf {
    val leaderWelcomeMessageAction: String
    val leaderWelcomeMessageHeader: String

    val memberWelcomeMessageAction: String
    val memberWelcomeMessageHeader: String

    val memberWelcomeAction: String
    val memberWelcomeHeader: String

    val recordWelcomeMessageHeader: String
    val recordWelcomeMessageAction: String

    val recentPostsWelcomeAction: String
    val recentPostsWelcomeHeader: String

    /**
     * Pixel padding for items laid out in horizontal lists.
     */
    val itemPaddingForHorizontalList: ItemPadding
}
