/*
 * Items match by id and compare contents with equals, so an item whose id stays the same but whose
 * fields change is rebound in place rather than removed and reinserted.
 */
package co.prisator.channels.ui.queryableListComponent

import androidx.recyclerview.widget.DiffUtil
import co.prisator.channels.datalayer.queryExecutor.Queryable

class QueryableListAdapterDiffCallback<QueryableItem : Queryable> :
    DiffUtil.ItemCallback<QueryableItem>() {
    override fun areItemsTheSame(oldItem: QueryableItem, newItem: QueryableItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: QueryableItem, newItem: QueryableItem): Boolean {
        return oldItem == newItem
    }
}
