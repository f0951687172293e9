package co.prisator.channels.ui

import android.view.View
import androidx.lifecycle.ViewModel

/**
 * Holds the view holder base for the app's list adapters.
 */
abstract class ArrayListAdapter {

    /**
     * A row bound to one view model.
     */
    abstract class ViewHolder<VM : ViewModel>(view: View) : ArrayListAdapterViewHolder<VM>(view) {
        abstract fun onBindViewHolder(viewModel: VM)
    }
}
