/*
 * Base list item that builds its view binding through a subclass and identifies itself to the diff
 * by a model id. It can also attach drag-to-reorder handling to a RecyclerView. The root view is
 * kept when the binding is created, and disposeBag is cleared on unbind before the superclass
 * runs. Each drag step is passed to the optional move handler and then reported to the adapter, so
 * the handler's data and the shown order change together.
 */
package co.prisator.channels.ui.diffable

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.util.pass
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

abstract class DiffableViewItem<ItemViewBinding: ViewBinding, Model>(
  private val modelId: Long,
  val model: Model,
  @LayoutRes private val layoutRes: Int,
  private val moveHandler: DiffableBase.MoveHandler? = null): BindableItem<ItemViewBinding>() {

  abstract fun initialize(view: View): ItemViewBinding

  override fun getId() = modelId

  // The item's root view, set when its view binding is initialized.
  var root: View? = null
    private set

  /**
   * Stores the view before delegating, so root stays null until a binding has been initialized.
   */
  override fun initializeViewBinding(view: View): ItemViewBinding {
    root = view
    return initialize(view)
  }

  /**
   * Assigned only in configureItemTouchHelper; reading it before that call throws.
   */
  lateinit var itemTouchHelper: ItemTouchHelper

  override fun getLayout() = layoutRes

  override fun unbind(viewHolder: GroupieViewHolder<ItemViewBinding>) {
    disposeBag.clear()
    super.unbind(viewHolder)
  }

  /**
   * Judges content by id alone, just as isSameAs does. The diff therefore treats an item whose
   * model changed but whose id stayed the same as unchanged.
   */
  override fun hasSameContentAs(other: Item<*>): Boolean {
    return (other as? DiffableViewItem<*,*>?)?.let { otherItem ->
      (otherItem.id == modelId)
    } ?: false
  }

  override fun isSameAs(other: Item<*>): Boolean {
    return (other as? DiffableViewItem<*,*>?)?.let { otherItem ->
      otherItem.id == modelId
    } ?: false
  }

  val disposeBag = DisposeBag()

  /**
   * Each call creates and attaches a new helper that allows long-press drags in all four
   * directions and disables swiping.
   */
  open fun configureItemTouchHelper(recyclerView: RecyclerView) {
    itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
      override fun isLongPressDragEnabled(): Boolean {
        return true
      }

      override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, 0)
      }

      override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // For example, dragging from position 2 to 4 calls move(2, 4) and then notifyItemMoved(2,
        // 4). A target at the same position returns false and changes nothing.
        if (viewHolder.adapterPosition != target.adapterPosition) {
          moveHandler?.move(viewHolder.adapterPosition, target.adapterPosition)
          recyclerView.adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
          return true
        }
        return false
      }

      override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        pass
      }

      override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)

        when (actionState) {
          ItemTouchHelper.ACTION_STATE_IDLE -> {
            pass
          }
          ItemTouchHelper.ACTION_STATE_DRAG -> {
            pass
          }
        }
      }

      override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
      }
    })
    itemTouchHelper.attachToRecyclerView(recyclerView)
  }

  open fun setDragStartListener(listener: () -> Unit) {
    // Optional override; does nothing by default.
    pass
  }
}
