/*
 * Builds a RecyclerView of Groupie sections from the view model's observed section list, and
 * scrolls it. configureRootAdapter observes the view model. On the first emission it installs the
 * layout manager and root adapter and calls addDiffableSections, which makes one Section per
 * section description. On every emission it then asks the cell factory to fill those Sections.
 * Vertical sections go straight into the root adapter, and drag sections report moves to the view
 * model through MoveHandler; other orientations are wrapped in a nested adapter row. The Sections
 * list lives in the observer's closure, and its emptiness marks the first setup.
 */
package co.prisator.channels.ui.diffable

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.prisator.channels.ui.CustomGroup
import co.prisator.channels.ui.customViews.SmoothVerticalScrollLayoutManager
import co.prisator.channels.ui.customViews.bindableItems.NestedRecyclerItem
import co.prisator.channels.util.Log
import co.prisator.channels.util.RecyclerViewItemPadding
import co.prisator.channels.util.pass
import androidx.viewbinding.ViewBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section

interface DiffableBase<
    ViewBindingType : ViewBinding,
    SectionsType : DiffableSections<Type>,
    Type : DiffableSections.Type,
    CellFactory : DiffableCellFactory<SectionsType, Type>,
    ViewModel : DiffableViewModel<SectionsType, Type>
    > : ChannelsGroupieAdapterListener {

    /**
     * Receives drag reorders as old and new adapter positions; the default does nothing.
     */
    interface MoveHandler {
        fun move(oldPos: Int, newPos: Int) = pass
    }

    /**
     * Called for clicks from both the root adapter and any nested adapter.
     */
    fun onClick(item: Item<*>, view: View)

    private val TAG
        get() = "DiffableBase"

    /**
     * Every use is null-safe, so calls made while this is null do nothing, except
     * getPositionForItem, which falls back to the adapter.
     */
    val recyclerView: RecyclerView?

    val rootAdapter: GroupieAdapter

    val viewModel: ViewModel

    val cellFactory: CellFactory

    val adapterItemCount: Int
        get() = rootAdapter.itemCount

    /**
     * Appends Sections in the same order as diffableSections.sections, so the index of each
     * Section matches its description's index, which updateSections relies on.
     */
    fun addDiffableSections(
        viewSections: MutableList<Section>,
        diffableSections: SectionsType
    ) {
        viewSections.addAll(
            diffableSections.sections.map {
                val section = Section().apply {
                    when (it.orientation) {
                        Orientation.VERTICAL,
                        Orientation.VERTICAL_DRAG -> {
                            // Only VERTICAL_DRAG gets an ItemTouchHelper, and the view model
                            // serves as its MoveHandler; VERTICAL gets null, so no drag is
                            // attached.
                            val itemTouchHelper = if (it.orientation == Orientation.VERTICAL_DRAG)
                                createItemTouchHelper(viewModel)
                            else
                                null

                            itemTouchHelper?.attachToRecyclerView(recyclerView)
                            // The decoration is added to the whole RecyclerView, using this
                            // section's orientation and padding.
                            recyclerView?.addItemDecoration(
                                RecyclerViewItemPadding(it.orientation, it.itemPadding)
                            )

                            // Inside apply, this is the new Section, which is added directly to
                            // the root adapter.
                            rootAdapter.add(this)
                            // Listeners are set on the root adapter, so each vertical section
                            // replaces the previous one's. Drag start is wired on click and needs
                            // the item to be a DiffableViewItem, or the cast throws.
                            rootAdapter.setOnItemClickListener { item, view ->
                                if (it.orientation == Orientation.VERTICAL_DRAG) {
                                    (item as DiffableViewItem<*, *>).setDragStartListener {
                                        // The clicked view's holder is looked up so the helper can
                                        // start dragging that row.
                                        recyclerView?.getChildViewHolder(view)?.let {
                                            itemTouchHelper?.startDrag(it)
                                        }
                                    }
                                }
                                onClick(item, view)
                            }
                            rootAdapter.setOnItemLongClickListener { item, view ->
                                onLongPress(item, view)
                                // Returning true consumes the long press.
                                true
                            }
                        }
                        else -> {
                            // Other orientations place the Section inside its own adapter, shown
                            // as one row of the root adapter.
                            configureNestedAdapter(rootAdapter, this, it, viewModel)
                        }
                    }
                }
                section
            }
        )
    }

    fun onLongPress(item: Item<*>, view: View) = pass

    /**
     * The check is true for both a null layout manager and a running smooth scroll. For example,
     * with 10 items, position 15 is clamped to 9, while position 0 or a one-item list returns
     * without scrolling.
     */
    fun scrollToPosition(position: Int) {
        // Skip when there is no layout manager yet or a smooth scroll is already running.
        if (recyclerView?.layoutManager?.isSmoothScrolling != false) {
            return
        }
        val itemCount = recyclerView?.layoutManager?.itemCount ?: -1

        var targetPosition = position

        // Clamp to the last item.
        if (targetPosition >= itemCount) {
            targetPosition = itemCount - 1
        }

        // Don't scroll to the first item.
        if (targetPosition < 1) {
            return
        }

        // The scroll is given a fresh RecyclerView.State, and any exception is only logged.
        try {
            recyclerView?.layoutManager?.smoothScrollToPosition(
                recyclerView, RecyclerView.State(), targetPosition
            )
        } catch (e: Exception) {
            Log.error(TAG, "Failed to scroll to position. targetPosition=$targetPosition", e)
        }
    }

    /**
     * Uses the layout position of the item's bound root view when there is one; otherwise it uses
     * the item's position in the root adapter.
     */
    fun getPositionForItem(item: DiffableViewItem<*, *>): Int {
        return item.root?.let {
            recyclerView?.layoutManager?.getPosition(it)
        } ?: rootAdapter.getAdapterPosition(item)
    }

    /**
     * Throws if the item at that position is not a DiffableViewItem.
     */
    fun getItemForPosition(position: Int): DiffableViewItem<*, *> {
        return rootAdapter.getItem(position) as DiffableViewItem<*, *>
    }

    fun scrollToBottom() {
        // The item count is one past the last index and gets clamped. With 10 items, the target
        // becomes 9.
        scrollToPosition(adapterItemCount)
    }

    fun scrollToViewItem(item: DiffableViewItem<*, *>) {
        // Runs only when the view exists and has no non-touch nested scroll parent. It then starts
        // a non-touch vertical nested scroll and scrolls only when the position is non-negative.
        if (recyclerView?.hasNestedScrollingParent(
                ViewCompat.TYPE_NON_TOUCH
            ) == false
        ) {
            recyclerView?.startNestedScroll(
                ViewCompat.SCROLL_AXIS_VERTICAL,
                ViewCompat.TYPE_NON_TOUCH
            )
            val position = getPositionForItem(item)
            if (position >= 0) {
                scrollToPosition(position)
            }
        }
    }

    /**
     * Each emission is posted to the view's queue. The first one, seen as an empty Sections list,
     * sets the layout manager and adapter and builds the Sections. Later emissions only refill the
     * same Sections by index.
     */
    fun configureRootAdapter(context: Context, lifecycleOwner: LifecycleOwner) {
        val viewSections = mutableListOf<Section>()
        viewModel.sectionsToObserve.observe(lifecycleOwner) { sections ->
            recyclerView?.post {
                if (viewSections.isEmpty()) {
                    recyclerView?.layoutManager = SmoothVerticalScrollLayoutManager(context)
                    recyclerView?.adapter = rootAdapter
                    addDiffableSections(viewSections, sections)
                }
                cellFactory.updateSections(viewSections, sections)
            }
        }
    }

    /**
     * Allows dragging in all four directions and no swiping, and long press also starts a drag.
     */
    private fun createItemTouchHelper(moveHandler: MoveHandler): ItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.Callback() {

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Equal positions report no move. Otherwise the handler is told first, then the
                // adapter animates the move.
                if (viewHolder.adapterPosition != target.adapterPosition) {
                    moveHandler.move(viewHolder.adapterPosition, target.adapterPosition)
                    recyclerView.adapter?.notifyItemMoved(
                        viewHolder.adapterPosition,
                        target.adapterPosition
                    )
                    return true
                } else {
                    return false
                }
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                pass
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                when (actionState) {
                    ItemTouchHelper.ACTION_STATE_DRAG -> {
                        pass
                    }
                    ItemTouchHelper.ACTION_STATE_IDLE -> {
                        pass
                    }
                }
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
            }

            // Swipe flags are 0, so onSwiped is never triggered.
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP or
                            ItemTouchHelper.DOWN or
                            ItemTouchHelper.START or
                            ItemTouchHelper.END,
                    0
                )
            }

            override fun isLongPressDragEnabled() = true
        })

    /**
     * Wraps a new adapter in a NestedRecyclerItem keyed by the section index and adds it to the
     * root as a CustomGroup. Clicks and long presses are forwarded to the same handlers, but no
     * drag-start listener is wired.
     */
    private fun configureNestedAdapter(
        rootAdapter: GroupieAdapter,
        section: Section,
        diffSection: DiffableSections.Type,
        moveHandler: MoveHandler
    ) {
        val nestedAdapter = GroupieAdapter()
        val item = NestedRecyclerItem(
            diffSection.index.toLong(),
            diffSection.orientation,
            diffSection.itemPadding,
            nestedAdapter,
            moveHandler
        )
        rootAdapter.add(
            CustomGroup(item, nestedAdapter)
        )
        nestedAdapter.add(section)
        nestedAdapter.setOnItemClickListener { item, view -> onClick(item, view) }
        nestedAdapter.setOnItemLongClickListener { item, view -> onLongPress(item, view); true }
    }

    /**
     * No-op by default.
     */
    override fun onAdapterDidDisplayItem(item: Item<*>) = pass
}
