/*
 * Turns each post section into Groupie rows for the post list. itemsForSection dispatches on the
 * section subtype to a builder that returns zero or more items. Header and banner items share the
 * delegate and take view models or channel data from PostsViewModel. Post rows get their own
 * PostItemViewModel lazily from PostsViewModel.
 */
package co.prisator.channels.ui.home.post

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.leaderAppreciation.AppreciationHasSentBannerViewItem
import co.prisator.channels.ui.leaderAppreciation.AppreciationToSendBannerViewItem
import co.prisator.channels.ui.memberManagement.MemberManagementHeaderView
import co.prisator.channels.ui.paginated.PaginatedCellFactory
import co.prisator.channels.ui.referral.ReferralBannerItem
import co.prisator.channels.ui.welcome.banner.ChannelWelcomeBannerViewItem
import co.prisator.channels.util.pass
import com.xwray.groupie.Group

class PostsDiffableCellFactory(
    val lifecycleOwner: LifecycleOwner,
    val viewModel: PostsViewModel,
    private val delegate: PostsDiffableCellFactoryDelegate,
    private val context: Context
) : PaginatedCellFactory<PostSections, PostSectionType>() {

    /**
     * Returns an empty list when show is false, so the header takes no space; otherwise one banner
     * item whose id is the section index.
     */
    fun getReferralHeader(sectionType: PostSectionType.ReferralHeader): List<ReferralBannerItem> {
        val items = mutableListOf<ReferralBannerItem>()

        if (sectionType.show) {
            items.add(ReferralBannerItem(sectionType.index.toLong(), viewModel.channelValue, delegate))
        }

        return items
    }

    /**
     * Same show rule as the referral header: none or one item, keyed by the section index.
     */
    fun getMemberManagementHeader(sectionType: PostSectionType.MemberManagementHeader): List<MemberManagementHeaderView> {
        val items = mutableListOf<MemberManagementHeaderView>()

        if (sectionType.show) {
            items.add(
                MemberManagementHeaderView(
                    sectionType.index.toLong(),
                    lifecycleOwner,
                    delegate,
                    viewModel.memberManagementHeaderViewModel
                )
            )
        }

        return items
    }

    /**
     * Item ids use the enum ordinal, so a type at ordinal 2 gets id 2.
     */
    fun getBannerHeader(bannerHeader: PostSectionType.BannerHeader): List<Group> {
        val items = mutableListOf<Group>()

        when (bannerHeader.type) {
            BannerHeaderType.WELCOME -> items.add(
                ChannelWelcomeBannerViewItem(
                    bannerHeader.type.ordinal.toLong(),
                    viewModel.welcomeBannerHeaderViewModel
                )
            )

            BannerHeaderType.APPRECIATION_TO_SEND -> items.add(
                AppreciationToSendBannerViewItem(
                    bannerHeader.type.ordinal.toLong(),
                    viewModel.channelValue,
                    delegate
                )
            )

            BannerHeaderType.APPRECIATION_HAS_SENT -> items.add(
                AppreciationHasSentBannerViewItem(
                    bannerHeader.type.ordinal.toLong(),
                    lifecycleOwner,
                    delegate,
                    viewModel.appreciationHasSentViewModel
                )
            )

            else -> pass
        }

        return items
    }

    /**
     * Row ids come from the hash of the post id, so the same post keeps the same id across
     * refreshes.
     */
    fun getPosts(sectionType: PostSectionType.Posts): List<PostViewItem> {
        return sectionType.posts.map { post ->
            PostViewItem(
                post.id.hashCode().toLong(),
                post,
                lazy {
                    // Runs only when the row first reads its viewModel, not while the list of rows
                    // is built.
                    viewModel.getPostViewModel(post)
                },
                lifecycleOwner
            )
        }
    }

    /**
     * The when is exhaustive over the sealed type, so adding a subtype requires a new branch here.
     */
    override fun itemsForSection(sectionType: PostSectionType): List<Group> {
        // Called on every invocation, before matching, so the delegate is notified once for each
        // section whose items are built.
        delegate.sectionsLoaded()

        return when (sectionType) {
            is PostSectionType.ReferralHeader -> getReferralHeader(sectionType)
            is PostSectionType.MemberManagementHeader -> getMemberManagementHeader(sectionType)
            is PostSectionType.BannerHeader -> getBannerHeader(sectionType)
            is PostSectionType.Posts -> getPosts(sectionType)
        }
    }
}
