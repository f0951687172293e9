/*
 * Supplies the welcome tab's section header and action texts, and its horizontal list padding, by
 * reading Android resources through the held context. Every property looks its value up again on
 * each read, so nothing is cached and the values follow the context's current configuration.
 * WelcomeSectionsFragment builds one from the application context and passes it to the view model.
 */
package co.prisator.channels.ui.welcome.tab

import android.content.Context

import co.prisator.channels.R
import co.prisator.channels.util.ItemPadding

class WelcomeSectionsResourceProvider(var context: Context) : WelcomeSectionsResourceProviderIntf {

    override val leaderWelcomeMessageAction: String
        get() = context.getString(R.string.welcome_message_leader_section_action)

    override val leaderWelcomeMessageHeader: String
        get() = context.getString(R.string.welcome_message_leader_section_header)

    override val memberWelcomeMessageAction: String
        get() = context.getString(R.string.welcome_message_member_section_action)

    override val memberWelcomeMessageHeader: String
        get() = context.getString(R.string.welcome_message_member_section_header)

    override val memberWelcomeAction: String
        get() = context.getString(R.string.welcome_member_section_action)

    override val memberWelcomeHeader: String
        get() = context.getString(R.string.welcome_member_section_header)

    override val recentPostsWelcomeAction: String
        get() = context.resources.getString(R.string.welcome_post_section_action)

    override val recentPostsWelcomeHeader: String
        get() = context.resources.getString(R.string.welcome_post_section_header)

    /**
     * The values are passed in the order top, left, bottom, right to match the ItemPadding
     * constructor. Bottom and right both come from list_padding, while left uses the separate
     * list_left_item_margin.
     */
    override val itemPaddingForHorizontalList: ItemPadding
        get() {
            val top = context.resources.getDimensionPixelSize(R.dimen.section_header_padding_top)
            val left = context.resources.getDimensionPixelSize(R.dimen.list_left_item_margin)
            val right = context.resources.getDimensionPixelSize(R.dimen.list_padding)
            val bottom = context.resources.getDimensionPixelSize(R.dimen.list_padding)

            return ItemPadding(top, left, bottom, right)
        }

    override val recordWelcomeMessageHeader: String
        get() = context.getString(R.string.welcome_message_record_section_header)

    /**
     * Returns a constant with no resource lookup, unlike the other texts.
     */
    override val recordWelcomeMessageAction: String
        get() = ""
}
