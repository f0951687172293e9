/*
 * A Groupie Group whose size tracks whether a RecyclerView adapter is empty: the constructor
 * subscribes to that adapter at once, and each later change re-evaluates _isShown. Parents
 * subscribe through registerGroupDataObserver and are told of one insertion or removal at position
 * 0 whenever _isShown flips.
 */
package co.prisator.channels.ui

import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.Item

/**
 * A group holding the one item that hosts a nested adapter. The item is only shown while the
 * nested adapter has items, and is inserted or removed in the parent when that changes.
 */
class CustomGroup(
    private val _item: Item<*>,
    private val _nestedAdapter: RecyclerView.Adapter<*>
) : Group {

    private val _observers = mutableListOf<GroupDataObserver>()
    /**
     * Taken from the nested adapter at construction; after that only updateShown changes it.
     */
    private var _isShown = _nestedAdapter.itemCount > 0

    init {
        // Only these three events are handled; moves and in-place changes keep the adapter's item
        // count the same.
        _nestedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = updateShown()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateShown()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateShown()
        })
    }

    private fun updateShown() {
        val isShown = _nestedAdapter.itemCount > 0
        // Notifies only on a flip: going from 3 to 5 items sends nothing, while going from 1 to 0
        // sends one removal.
        if (isShown == _isShown) return
        _isShown = isShown
        _observers.forEach {
            if (isShown) it.onItemRangeInserted(this, 0, 1)
            else it.onItemRangeRemoved(this, 0, 1)
        }
    }

    override fun getItemCount(): Int = if (_isShown) 1 else 0

    override fun getItem(position: Int): Item<*> {
        // Any position from 0 up to itemCount minus one returns the single item; while hidden,
        // position 0 and above throws.
        if (position >= itemCount) throw IndexOutOfBoundsException("Wanted item at $position but there are only $itemCount items")
        return _item
    }

    /**
     * Returns -1 while hidden even for the group's own item.
     */
    override fun getPosition(item: Item<*>): Int = if (_isShown && item == _item) 0 else -1

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        _observers.add(groupDataObserver)
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        _observers.remove(groupDataObserver)
    }
}
