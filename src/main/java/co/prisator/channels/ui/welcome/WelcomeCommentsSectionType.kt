/*
 * Describes the welcome screen's two sections. Each one carries its own data plus a default index
 * from WelcomeCommentsSectionIndex, vertical orientation and default padding.
 */
package co.prisator.channels.ui.welcome

import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class WelcomeCommentsSectionType : DiffableSections.Type {
    /**
     * Holds the visibility flag and channel; the cell factory renders nothing unless isVisible is
     * true and the channel has a welcomeMessage.
     */
    class WelcomeMessageHeader(
        val isVisible : Boolean,
        val channel : Channel,
        override val index: Int = WelcomeCommentsSectionIndex.WELCOME_MESSAGE_HEADER.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : WelcomeCommentsSectionType()

    /**
     * Carries the messages that the cell factory renders, one row each in list order.
     */
    class WelcomeCommentsList(
        val welcomeComments: List<Message>,
        override val index: Int = WelcomeCommentsSectionIndex.WELCOME_COMMENTS_LIST.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) : WelcomeCommentsSectionType()
}
