/*
 * Turns the welcome screen's two section types into Groupie groups for a paginated list.
 * itemsForSection first notifies the delegate, then picks a builder by sealed type. The header
 * builder gives zero or one item, and the comments builder gives one MessageCellItem per message.
 * Each item gets its view model through lazy, so viewModel is only queried when that item first
 * reads it.
 */
package co.prisator.channels.ui.welcome

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.models.Message
import co.prisator.channels.models.messages.WelcomeMessageWrapper
import co.prisator.channels.ui.commentReplies.MessageCellItem
import co.prisator.channels.ui.paginated.PaginatedCellFactory
import com.xwray.groupie.Group

class WelcomeCommentsCellFactory(
    val viewModel: WelcomeCommentsViewModel,
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val delegate: WelcomeCommentsCellFactoryDelegate
) : PaginatedCellFactory<WelcomeCommentsViewSections, WelcomeCommentsSectionType>() {

    override fun itemsForSection(sectionType: WelcomeCommentsSectionType): List<Group> {
        // This runs for every section request, before that section's items exist, so the delegate
        // may hear it more than once per load.
        delegate.sectionsLoaded()

        return when (sectionType) {
            is WelcomeCommentsSectionType.WelcomeMessageHeader -> getWelcomeMessageHeader(sectionType)
            is WelcomeCommentsSectionType.WelcomeCommentsList -> getWelcomeCommentList(sectionType)
        }
    }

    fun getWelcomeMessageHeader(sectionType: WelcomeCommentsSectionType.WelcomeMessageHeader): List<WelcomeMessageHeaderItem> {
        // Both checks must pass; a hidden header or a channel with no welcomeMessage yields an
        // empty list, so the section shows no rows.
        if (sectionType.isVisible && sectionType.channel.welcomeMessage != null) {
            // The item id is the channel id's hashCode widened to Long, so the same channel gets
            // the same id on every rebuild.
            return listOf(
                WelcomeMessageHeaderItem(
                    sectionType.channel.id.hashCode().toLong(),
                    WelcomeMessageWrapper(sectionType.channel.id, sectionType.channel.welcomeMessage),
                    lazy { viewModel.welcomeMessageHeaderViewModel },
                    lifecycleOwner
                )
            )
        } else {
            return emptyList()
        }
    }

    fun getWelcomeCommentList(sectionType: WelcomeCommentsSectionType.WelcomeCommentsList): List<MessageCellItem> {
        val welcomes: List<Message> = sectionType.welcomeComments
        // The list is sized to the message count and filled in source order; an empty
        // welcomeComments gives an empty section.
        val items: MutableList<MessageCellItem> = ArrayList(welcomes.size)

        for (m in welcomes) {
            // Each row id comes from the message id's hashCode, and the shared delegate handles
            // every cell's callbacks.
            items.add(
                MessageCellItem(
                    m.id.hashCode().toLong(),
                    m,
                    context,
                    lifecycleOwner,
                    lazy { viewModel.getWelcomeCommentCellViewModel(m) },
                    delegate
                )
            )
        }

        return items
    }
}
