/*
 * Wraps the single like-list section so diffable code receives it as a one-element list.
 */
package co.prisator.channels.ui.like

import co.prisator.channels.ui.diffable.DiffableSections

class LikedBySections(val likedBy: LikedBySection.LikeList) : DiffableSections<LikedBySection> {

    override val sections: List<LikedBySection>
        get() = listOf(likedBy)
}
