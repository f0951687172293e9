/*
 * Turns the watched-by section into list rows, one WatchedByItemView per viewer. Each row gets the
 * shared lifecycle owner and a cell view model that is only built when first needed.
 */
package co.prisator.channels.ui.viewer

import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.ui.diffable.DiffableCellFactory
import com.xwray.groupie.Group

class WatchedByDiffableCellFactory(
    val viewModel: WatchedByViewModel,
    val lifecycleOwner: LifecycleOwner
) : DiffableCellFactory<WatchedBySections, WatchedBySection>() {

    fun getWatchedByItems(sectionType: WatchedBySection.ViewerList): List<WatchedByItemView> {
        return sectionType.viewers.map { viewer ->
            WatchedByItemView(
                viewer.id.hashCode().toLong(),
                viewer,
                lazy { viewModel.createCellViewModel(viewer) },
                lifecycleOwner
            )
        }
    }

    override fun itemsForSection(sectionType: WatchedBySection): List<Group> {
        // The when is exhaustive over the sealed section type, so a new subtype needs its own
        // branch here.
        return when (sectionType) {
            is WatchedBySection.ViewerList -> getWatchedByItems(sectionType)
        }
    }
}
