/*
 * Turns a category into a sortable list row for the edit-sort screen, starting from the view
 * model's initial category value. Each bind stores the row's view binding, then clears disposeBag
 * and rebinds the name LiveData and the edit-button click. A press on the drag icon triggers the
 * drag-start listener.
 */
package co.prisator.channels.ui.category

import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewCategoryEditSortItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Category
import co.prisator.channels.ui.diffable.DiffableViewItem

class EditSortCategoryItem(
    id: Long,
    private val viewModel: EditSortCategoryViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val _delegate: EditSortCategoryItemDelegate,
) : DiffableViewItem<ViewCategoryEditSortItemBinding, Category>(
    id,
    viewModel.initialCategoryValue,
    R.layout.view_category_edit_sort_item,
) {
    private lateinit var _viewBinding: ViewCategoryEditSortItemBinding

    private fun configureObservables() {
        // Clearing first drops subscriptions left from this row's previous bind.
        disposeBag.clear()
        viewModel.name.bind(lifecycleOwner, _viewBinding.categorySortName, disposeBag)
        _viewBinding.categorySortEdit.setOnClickListener { _delegate.onEditSelected(this) }
    }

    /**
     * Until the repository LiveData emits, this returns the initial category.
     */
    val category: Category
        get() = viewModel.category.value ?: viewModel.initialCategoryValue

    override fun setDragStartListener(listener: () -> Unit) {
        _viewBinding.categorySortIcon.setOnTouchListener { _, e ->
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                listener()
            }
            // Returning false leaves the touch unconsumed, so other handlers still see it.
            false
        }
    }

    override fun bind(viewBinding: ViewCategoryEditSortItemBinding, position: Int) {
        // configureObservables reads this lateinit field, so it must be assigned first.
        _viewBinding = viewBinding
        configureObservables()
    }

    override fun initialize(view: View): ViewCategoryEditSortItemBinding = ViewCategoryEditSortItemBinding.bind(view)
}
