/*
 * Turns each welcome section into the Groupie items that show it, returning an empty list when a
 * section's show flag is false. itemsForSection is the entry point: it calls the delegate, then
 * dispatches on the section kind to one builder. Header builders wrap a header view model held by
 * WelcomeSectionsViewModel. The list builders ask that view model for one view model per post or
 * member. Every item gets the lifecycle owner, and header and post items also get the delegate.
 */
package co.prisator.channels.ui.welcome.tab

import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.models.Post
import co.prisator.channels.ui.customViews.bindableItems.MemberItemView
import co.prisator.channels.ui.customViews.bindableItems.SectionHeaderItem
import co.prisator.channels.ui.customViews.bindableItems.ThumbnailSnippetViewItem
import co.prisator.channels.ui.diffable.DiffableCellFactory
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.ActiveMembers
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.ActiveMembersHeader
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.RecentPosts
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.RecentPostsHeader
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.WelcomeMessage
import co.prisator.channels.ui.welcome.tab.WelcomeSectionType.WelcomeMessageHeader

import com.xwray.groupie.Group

class WelcomeSectionsDiffableCellFactory(val lifecycleOwner: LifecycleOwner,
                                         val viewModel: WelcomeSectionsViewModel,
                                         val delegate: WelcomeSectionsDiffableCellFactoryDeleagte) : DiffableCellFactory<WelcomeSections, WelcomeSectionType>() {

    private val TAG = "WelcomeSectionsDiffCellFactory"

    /**
     * Item ids come from the member id's hash, so the same member keeps the same id across
     * rebuilds.
     */
    fun getActiveMemberItems(sectionType: ActiveMembers): List<MemberItemView> {
        if (!sectionType.show) {
            return emptyList()
        }
        return sectionType.members.map { member ->
            MemberItemView(member.id.hashCode().toLong(),
                           viewModel.getMemberItemViewModel(member),
                           lifecycleOwner)
        }
    }

    /**
     * A header's id is its section index, so each header kind keeps a steady id while the default
     * index is used.
     */
    fun getActiveMembersHeader(sectionType: ActiveMembersHeader): List<SectionHeaderItem> {
        val items = ArrayList<SectionHeaderItem>()
        if(sectionType.show) {
            items.add(SectionHeaderItem(sectionType.index.toLong(),
                                        viewModel.activeMembersSectionHeaderViewModel,
                                        lifecycleOwner,
                                        delegate))

        }
        return items
    }

    /**
     * The delegate is passed to each post item along with a per-post view model; ids follow each
     * post's id hash.
     */
    fun getRecentPostItems(sectionType: RecentPosts): List<ThumbnailSnippetViewItem<Post>> {
        if (!sectionType.show) {
            return emptyList()
        }
        return sectionType.posts.map { post ->
            ThumbnailSnippetViewItem(post.id.hashCode().toLong(),
                                     delegate,
                                     viewModel.getRecentPostItemViewModel(post),
                                     lifecycleOwner)
        }
    }

    fun getRecentPostsHeader(sectionType: RecentPostsHeader): List<SectionHeaderItem> {
        val items = ArrayList<SectionHeaderItem>()
        if(sectionType.show){
            items.add(SectionHeaderItem(sectionType.index.toLong(),
                                        viewModel.recentPostSectionHeaderViewModel,
                                        lifecycleOwner,
                                        delegate))
        }
        return items
    }

    fun getWelcomeMessageHeader(sectionType: WelcomeMessageHeader): List<SectionHeaderItem> {
        val items = ArrayList<SectionHeaderItem>()
        if(sectionType.show) {
            items.add(SectionHeaderItem(sectionType.index.toLong(),
                                        viewModel.welcomeSectionHeaderViewModel,
                                        lifecycleOwner,
                                        delegate))
        }
        return items
    }

    /**
     * Builds at most one item; its id follows the current channel's welcome message id, so a
     * different message gets a different id.
     */
    fun getWelcomeMessageItems(sectionType: WelcomeMessage): List<WelcomeMessageWelcomeSectionItem> {
        val items = ArrayList<WelcomeMessageWelcomeSectionItem>()
        if (sectionType.show) {
            // A missing welcome message hashes to 0
            val id = viewModel.channelValue.welcomeMessage?.id
            items.add(WelcomeMessageWelcomeSectionItem(id.hashCode().toLong(), lifecycleOwner, viewModel.welcomeMessageViewModel))
        }
        return items
    }

    override fun itemsForSection(sectionType: WelcomeSectionType): List<Group> {
        // This runs on every call, before the show flag is checked, so hidden sections trigger it
        // too, once per section built.
        delegate.sectionsLoaded()
        // The when must stay exhaustive: adding a WelcomeSectionType subclass fails to compile
        // here until it gets a branch.
        return when(sectionType) {
            is ActiveMembersHeader -> getActiveMembersHeader(sectionType)
            is ActiveMembers -> getActiveMemberItems(sectionType)
            is RecentPostsHeader -> getRecentPostsHeader(sectionType)
            is RecentPosts -> getRecentPostItems(sectionType)
            is WelcomeMessageHeader -> getWelcomeMessageHeader(sectionType)
            is WelcomeMessage -> getWelcomeMessageItems(sectionType)
        }
    }
}
