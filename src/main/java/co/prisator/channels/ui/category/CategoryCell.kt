/*
 * Binds one category row to its view model. The name text and the checked or unchecked checkbox
 * drawable follow the view model's live data, and taps on the row or its edit button go to the
 * delegate.
 */
package co.prisator.channels.ui.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindResource
import co.prisator.channels.ui.queryableListComponent.QueryableViewHolder

/**
 * ViewHolder for a category: shows its name, a checkbox telling whether it is
 * selected and an edit button.
 */
class CategoryCell(lifecycleOwner: LifecycleOwner, val view: View) :
    QueryableViewHolder<CategoryCellViewModel>(lifecycleOwner, view) {

    private val TAG = "CategoryCell"

    val _name: TextView = view.findViewById(R.id.category_name)
    val _checkBox: ImageView = view.findViewById(R.id.category_checkbox)
    val _edit: ImageView = view.findViewById(R.id.category_edit)

    private val _disposeBag = DisposeBag()
    private lateinit var _viewModel: CategoryCellViewModel
    lateinit var delegate: CategoryCellDelegate

    override fun onBindViewHolder(viewModel: CategoryCellViewModel) {
        // Clearing first drops the previous view model's bindings, so a recycled row stops
        // tracking its old category.
        _disposeBag.clear()
        _viewModel = viewModel
        _viewModel.name.bind(lifecycleOwner, _name, _disposeBag)
        _viewModel.selected.bindResource(
            lifecycleOwner,
            _checkBox,
            R.drawable.ic_check_form_checked,
            R.drawable.ic_check_form,
            _disposeBag
        )

        // The listeners read _viewModel when tapped, so they use the last bound category; delegate
        // is lateinit and must be set before any tap.
        itemView.setOnClickListener { delegate.onCategorySelected(_viewModel.category) }
        _edit.setOnClickListener { delegate.onCategoryEditSelected(_viewModel.category) }
    }
}
