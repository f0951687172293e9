package co.prisator.channels.ui.queryableListComponent

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * The lifecycleOwner is shared across binds; observers added with it last until it is destroyed,
 * not until this holder is recycled.
 */
abstract class QueryableViewHolder<CellViewModel : ViewModel>(
    val lifecycleOwner: LifecycleOwner,
    view: View
): RecyclerView.ViewHolder(view) {

    /**
     * When bound, the viewholder receives the viewmodel for the cell
     *
     * The implementer should use this style of binding:
     * viewModel.field.observe(
     *      lifecycleOwner,
     *      Observer { showLoadingConstraintToVisible() }
     * )
     */
    abstract fun onBindViewHolder(viewModel: CellViewModel)

}
