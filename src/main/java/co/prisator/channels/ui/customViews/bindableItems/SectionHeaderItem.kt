/*
 * Shows a section header with a title and an optional tappable action text, all driven by LiveData
 * from a view model. bind stores the binding, connects the observables for the lifecycle owner,
 * then reports action taps to an optional delegate.
 */
package co.prisator.channels.ui.customViews.bindableItems

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewSectionHeaderItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.viewModels.SectionHeaderViewModel
import co.prisator.channels.ui.diffable.DiffableViewItem

class SectionHeaderItem(
    id: Long,
    private val _viewModel: SectionHeaderViewModel,
    private val _lifecycleOwner: LifecycleOwner,
    private val _delegate: SectionHeaderItemDelegate? = null
) : DiffableViewItem<ViewSectionHeaderItemBinding, Long>(id, id, R.layout.view_section_header_item) {

    private lateinit var _viewBinding: ViewSectionHeaderItemBinding

    private fun configureObservables() {
        _viewModel.actionText.bind(_lifecycleOwner, _viewBinding.actionTextView)
        _viewModel.title.bind(_lifecycleOwner, _viewBinding.titleTextView)
        // The action text's visibility follows showActionText, separately from its content bound
        // above.
        _viewModel.showActionText.bindVisible(_lifecycleOwner, _viewBinding.actionTextView)
    }

    override fun bind(viewBinding: ViewSectionHeaderItemBinding, position: Int) {
        _viewBinding = viewBinding
        configureObservables()
        // The item itself is passed so one delegate can tell which header was tapped. With no
        // delegate, the tap does nothing.
        _viewBinding.actionTextView.setOnClickListener { _delegate?.actionTextTapped(this@SectionHeaderItem) }
    }

    override fun initialize(view: View): ViewSectionHeaderItemBinding {
        return ViewSectionHeaderItemBinding.bind(view)
    }
}
