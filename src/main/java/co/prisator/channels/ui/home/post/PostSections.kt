/*
 * Groups one value of each post section type into the paginated section set used by the post list.
 */
package co.prisator.channels.ui.home.post

import co.prisator.channels.ui.diffable.PaginatedSections

class PostSections(
    private val referralHeader: PostSectionType.ReferralHeader,
    private val memberManagementHeader: PostSectionType.MemberManagementHeader,
    private val bannerHeader: PostSectionType.BannerHeader,
    val posts: PostSectionType.Posts
) : PaginatedSections<PostSectionType>() {

    /**
     * Builds a fresh list on each read, in fixed order: referral header, member management header,
     * banner header, then posts.
     */
    override val sections: List<PostSectionType>
        get() = listOf(
            referralHeader,
            memberManagementHeader,
            bannerHeader,
            posts
        )
}
