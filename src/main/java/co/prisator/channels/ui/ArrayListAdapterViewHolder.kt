package co.prisator.channels.ui

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

/**
 * Base Class for an ArrayListAdapter.ViewHolder
 */
abstract class ArrayListAdapterViewHolder<VM : ViewModel>(
    view: View
) : RecyclerView.ViewHolder(view)
