/*
 * Defines the six kinds of section on the welcome tab as one sealed class, each holding a show
 * flag plus the orientation, index and item padding that DiffableSections.Type asks for. Header
 * and message kinds default to vertical layout and default padding. The two list kinds carry their
 * posts or members, must be given padding and default to horizontal. Each kind's index defaults to
 * its own WelcomeSectionIndex entry, so the index names the kind unless a caller overrides it.
 */
package co.prisator.channels.ui.welcome.tab

import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

/**
 * Being sealed, this lets the cell factory's when over a section cover all six kinds with no else
 * branch.
 */
sealed class WelcomeSectionType : DiffableSections.Type {

    /**
     * When show is false the factory builds no header item, so the section renders empty.
     */
    class WelcomeMessageHeader(val show: Boolean,
                               override val orientation: Orientation = Orientation.VERTICAL,
                               override val index: Int = WelcomeSectionIndex.WELCOME_MESSAGE_HEADER.index,
                               override val itemPadding: ItemPadding = ItemPadding()) : WelcomeSectionType()

    class WelcomeMessage(val show: Boolean,
                         override val orientation: Orientation = Orientation.VERTICAL,
                         override val index: Int = WelcomeSectionIndex.WELCOME_MESSAGE.index,
                         override val itemPadding: ItemPadding = ItemPadding()) : WelcomeSectionType()

    class RecentPostsHeader(val show: Boolean,
                            override val orientation: Orientation = Orientation.VERTICAL,
                            override val index: Int = WelcomeSectionIndex.RECENT_POSTS_HEADER.index,
                            override val itemPadding: ItemPadding = ItemPadding()) : WelcomeSectionType()

    /**
     * itemPadding has no default and comes before orientation, so callers must pass it by position
     * or by name; each post becomes one item when show is true.
     */
    class RecentPosts(val show: Boolean,
                      val posts: List<Post>,
                      override val itemPadding: ItemPadding,
                      override val orientation: Orientation = Orientation.HORIZONTAL,
                      override val index: Int = WelcomeSectionIndex.RECENT_POSTS.index) : WelcomeSectionType()

    class ActiveMembersHeader(val show: Boolean,
                              override val orientation: Orientation = Orientation.VERTICAL,
                              override val index: Int = WelcomeSectionIndex.ACTIVE_MEMBERS_HEADER.index,
                              override val itemPadding: ItemPadding = ItemPadding()) : WelcomeSectionType()

    /**
     * Same shape as RecentPosts: padding must be given, and each member becomes one item when show
     * is true.
     */
    class ActiveMembers(val show: Boolean,
                        val members: List<ChannelMember>,
                        override val itemPadding: ItemPadding,
                        override val orientation: Orientation = Orientation.HORIZONTAL,
                        override val index: Int = WelcomeSectionIndex.ACTIVE_MEMBERS.index) : WelcomeSectionType()
}
