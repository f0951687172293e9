/*
 * A generic RecyclerView adapter for Queryable items in which each cell gets its own view model.
 * onCreateViewHolder inflates the item layout and hands it to the subclass's createViewHolder
 * together with a lifecycle owner. onBindViewHolder builds an activity-scoped ViewModelProvider
 * with a factory made for the item, fetches the cell model keyed by the item's id, gives it to the
 * holder and then calls the subclass hook.
 */
package co.prisator.channels.ui.queryableListComponent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import co.prisator.channels.datalayer.queryExecutor.Queryable
import co.prisator.channels.ui.ViewModelProviderFactory

/**
 * _lifecycleOwner defaults to _activity and is passed to every view holder this adapter creates.
 */
abstract class QueryableListAdapter<QueryableItem : Queryable, CellViewModel : ViewModel, ViewHolder : QueryableViewHolder<in CellViewModel>>(
    private val _itemLayoutRes: Int,
    // Viewmodel factory for the cell items
    private val _factory: ViewModelProviderFactory<QueryableItem, CellViewModel>,
    private val _activity: ComponentActivity,
    private val _lifecycleOwner: LifecycleOwner = _activity
) : ListAdapter<QueryableItem, ViewHolder>(
    QueryableListAdapterDiffCallback()
) {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = getItem(position)

        val cellViewModelProvider = ViewModelProvider(
            _activity,
            _factory.create(item)
        )

        // Because the key is the item id, rebinding the same item returns the model already held
        // in the activity's store; the factory from create(item) is used only when no model exists
        // under that key, so cell models stay alive until that store is cleared.
        val viewModel =
            cellViewModelProvider.get(_factory.getId(item), _factory.viewModelClass)

        viewHolder.onBindViewHolder(viewModel)
        // Runs after the cell view model has been delivered, so the subclass sees a holder that is
        // already bound.
        onBindViewHolder(viewHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false lets RecyclerView attach the view itself; parent only supplies the layout
        // params.
        val v = LayoutInflater.from(_activity).inflate(_itemLayoutRes, parent, false)
        return createViewHolder(_lifecycleOwner, v)
    }

    /**
     * Creates a viewholder tied to the provided lifecycleOwner
     */
    abstract fun createViewHolder(lifecycleOwner: LifecycleOwner, view : View): ViewHolder

    /**
     * Implemented by subclass; called after the cell view model has been bound
     */
    abstract fun onBindViewHolder(viewHolder: ViewHolder)
}
