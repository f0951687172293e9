/*
 * Turns the like-list section into one row per like, each keyed by a number derived from the
 * like's id. Each row's cell view model is wrapped in lazy, so createCellViewModel runs only when
 * that row first needs it.
 */
package co.prisator.channels.ui.like

import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.diffable.DiffableCellFactory
import com.xwray.groupie.Group

class LikedByDiffableCellFactory(
    private val _viewModel: LikedByViewModel,
    private val _lifecycleOwner: LifecycleOwner,
) : DiffableCellFactory<LikedBySections, LikedBySection>() {

    /**
     * The row id is like.id.hashCode() widened to Long, so the same like id always gives the same
     * row id across updates.
     */
    fun getLikedByItems(sectionType: LikedBySection.LikeList) =
        sectionType.likes.map { like ->
            LikedByItemView(like.id.hashCode().toLong(),
                like,
                lazy { _viewModel.createCellViewModel(like) },
                _lifecycleOwner)
        }

    override fun itemsForSection(sectionType: LikedBySection): List<Group> {
        // The when is exhaustive over the sealed section type, so a new subtype will not compile
        // until it is handled here.
        return when (sectionType) {
            is LikedBySection.LikeList -> getLikedByItems(sectionType)
        }
    }
}
