/*
 * Placeholder row for a loading section. It carries no data to bind, and displaying it is what
 * starts a page load in the paginated base.
 */
package co.prisator.channels.ui.paginated

import android.view.View
import co.prisator.channels.R
import co.prisator.channels.databinding.PaginatedLoadingViewBinding
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.util.pass
import kotlin.random.Random

class PaginatedLoadingViewItem(
    val type: PaginatedLoadingType
) : DiffableViewItem<PaginatedLoadingViewBinding, Int>(
    Random.nextLong(),
    Random.nextInt(),
    R.layout.paginated_loading_view
) {
    /**
     * Nothing to bind, because the layout is static.
     */
    override fun bind(viewBinding: PaginatedLoadingViewBinding, position: Int) {
        pass
    }

    override fun initialize(view: View): PaginatedLoadingViewBinding {
        return PaginatedLoadingViewBinding.bind(view)
    }
}
