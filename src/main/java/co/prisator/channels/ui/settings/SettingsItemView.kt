/*
 * Binds one settings row's view model to its inflated layout. It covers the title, icon, arrow,
 * visibility flags and the switch. Bindings are tied to the given lifecycle owner and the item's
 * inherited dispose bag. Switch changes are passed to the listener together with the row's view
 * model.
 */
package co.prisator.channels.ui.settings

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewSettingsItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.datalayer.bindIsChecked
import co.prisator.channels.datalayer.bindResource
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.diffable.DiffableViewItem

class SettingsItemView(
    id: Long,
    val lifecycleOwner: LifecycleOwner,
    val viewModel: SettingsItemViewModel,
    val listener: SettingsItemViewListener
) : DiffableViewItem<ViewSettingsItemBinding, Long>(
    id,
    id,
    R.layout.view_settings_item
) {
    /**
     * This may run again when a recycled view is reused. The switch listener is therefore removed
     * before the checked state is bound and then attached again.
     */
    override fun bind(viewBinding: ViewSettingsItemBinding, position: Int) {
        viewModel.text.bind(lifecycleOwner, viewBinding.title, disposeBag)
        viewModel.imageRes.bindResource(lifecycleOwner, viewBinding.image, disposeBag)
        viewModel.hideImage.bindGone(lifecycleOwner, viewBinding.image, disposeBag)
        viewModel.showAction.bindVisible(lifecycleOwner, viewBinding.arrowIcon, disposeBag)
        viewModel.arrowIconRes.bindResource(lifecycleOwner, viewBinding.arrowIcon, disposeBag)
        viewModel.showToggle.bindVisible(lifecycleOwner, viewBinding.toggle, disposeBag)
        // Without this step, binding the checked state could fire a listener left over from an
        // earlier bind. That would report a change the user never made, possibly for the wrong
        // row.
        viewBinding.toggle.setOnCheckedChangeListener(null)
        viewModel.toggleIsOn.bindIsChecked(lifecycleOwner, viewBinding.toggle, disposeBag)
        viewBinding.toggle.setOnCheckedChangeListener { _, isChecked ->
            listener.onSettingsItemViewToggled(viewModel, isChecked)
        }
    }

    /**
     * The binding is created over the already inflated view and is not inflated again.
     */
    override fun initialize(view: View): ViewSettingsItemBinding {
        return ViewSettingsItemBinding.bind(view)
    }
}
