/*
 * Describes the four sections of the post list as a sealed family of DiffableSections.Type values.
 * Each subtype takes its default index from the matching PostSectionIndex entry, lays out
 * vertically and uses default ItemPadding. The two header flags and the banner type decide whether
 * a header yields any rows, while Posts carries the list of posts to draw.
 */
package co.prisator.channels.ui.home.post

import co.prisator.channels.models.Post
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding

sealed class PostSectionType : DiffableSections.Type {

    class ReferralHeader(
        val show: Boolean,
        override val index: Int = PostSectionIndex.REFERRAL_HEADER.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) :
        PostSectionType()

    class MemberManagementHeader(
        val show: Boolean,
        override val index: Int = PostSectionIndex.MEMBER_MANAGEMENT_HEADER.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) :
        PostSectionType()

    class BannerHeader(
        val type: BannerHeaderType,
        override val index: Int = PostSectionIndex.BANNER_HEADER.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) :
        PostSectionType()

    /**
     * Holds the posts as given; an empty list still forms a section, which simply produces no
     * rows.
     */
    class Posts(
        val posts: List<Post>,
        override val index: Int = PostSectionIndex.POSTS.index,
        override val orientation: Orientation = Orientation.VERTICAL,
        override val itemPadding: ItemPadding = ItemPadding()
    ) :
        PostSectionType()

}
