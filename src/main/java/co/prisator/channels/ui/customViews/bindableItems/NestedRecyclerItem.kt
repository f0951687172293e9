/*
 * Embeds a whole RecyclerView as one item of an outer list, showing a shared GroupieAdapter with a
 * layout and padding chosen by orientation. Per-holder setup happens once in createViewHolder,
 * while bind only attaches the adapter. Drag orientations also get touch-helper dragging of the
 * nested item's own holder.
 */
package co.prisator.channels.ui.customViews.bindableItems

import com.xwray.groupie.GroupieAdapter
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewRecyclerviewItemBinding
import co.prisator.channels.ui.diffable.DiffableBase
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.ui.diffable.Orientation
import co.prisator.channels.util.ItemPadding
import co.prisator.channels.util.RecyclerViewItemPadding
import co.prisator.channels.util.pass
import com.xwray.groupie.viewbinding.GroupieViewHolder

class NestedRecyclerItem(
    id: Long,
    private val _orientation: Orientation,
    private val _itemPadding: ItemPadding,
    private val _adapter: GroupieAdapter,
    private val _moveHandler: DiffableBase.MoveHandler?
) : DiffableViewItem<ViewRecyclerviewItemBinding, Long>(id, id, R.layout.view_recyclerview_item, _moveHandler) {

    override fun initialize(view: View): ViewRecyclerviewItemBinding {
        return ViewRecyclerviewItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewRecyclerviewItemBinding, position: Int) {
        viewBinding.recyclerView.adapter = _adapter
    }

    /**
     * Runs once per new view holder, unlike bind, so the decoration and touch helper are added
     * once rather than stacked on every rebind.
     */
    override fun createViewHolder(itemView: View): GroupieViewHolder<ViewRecyclerviewItemBinding> {
        val viewHolder = super.createViewHolder(itemView)
        val rv = viewHolder.binding.recyclerView
        rv.addItemDecoration(RecyclerViewItemPadding(_orientation, _itemPadding))
        setMoveHandler(rv, viewHolder)
        setLayoutManager(rv)
        return viewHolder
    }

    private fun setLayoutManager(rv: RecyclerView) {
        when (_orientation) {
            Orientation.HORIZONTAL_DRAG, Orientation.HORIZONTAL -> rv.layoutManager = LinearLayoutManager(
                rv.context,
                RecyclerView.HORIZONTAL,
                false
            )
            Orientation.VERTICAL_DRAG, Orientation.VERTICAL -> rv.layoutManager = LinearLayoutManager(rv.context)
            // Grid layouts always use three columns. An orientation not listed here leaves the
            // layout manager unset.
            Orientation.GRID, Orientation.GRID_DRAG -> rv.layoutManager = GridLayoutManager(rv.context, 3)
            else -> {
            }
        }
    }

    /**
     * Only the three drag orientations get a touch helper on the inner RecyclerView; the others
     * get no drag support.
     */
    private fun setMoveHandler(rv: RecyclerView, viewHolder: GroupieViewHolder<ViewRecyclerviewItemBinding>) {
        when (_orientation) {
            Orientation.VERTICAL_DRAG,
            Orientation.HORIZONTAL_DRAG,
            Orientation.GRID_DRAG -> {
                configureItemTouchHelper(rv)
                // The drag callback starts a drag of this outer holder, so the whole nested list
                // moves, not a row inside it.
                setDragStartListener { itemTouchHelper.startDrag(viewHolder) }
            }
            else -> pass
        }
    }
}
