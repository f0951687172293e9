/*
 * Renders a boolean flag as a row with its name and a switch tied to the flag's enabled LiveData.
 * A tap on the row and a user flip of the switch both report the item to the delegate. The
 * delegate is passed only the item, not the new state.
 */
package co.prisator.channels.ui.featureFlags

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.DebugSettingCellBinding
import co.prisator.channels.datalayer.bind as bindLiveData
import co.prisator.channels.datalayer.bindIsChecked
import co.prisator.channels.ui.diffable.DiffableViewItem

class FeatureFlagViewItem(
    private val _viewModel: FeatureFlagCellViewModel,
    private val _lifecycleOwner: LifecycleOwner,
    private val _delegate: FeatureFlagItemDelegate
) : DiffableViewItem<DebugSettingCellBinding, FeatureFlagDiffableItemIntf>(
    _viewModel.item.hashCode().toLong(),
    _viewModel.item,
    2131558467
) {

    override fun bind(viewBinding: DebugSettingCellBinding, position: Int) {
        _viewModel.name.bindLiveData(_lifecycleOwner, viewBinding.debugSettingCellDescription, disposeBag)
        val isEnabled = _viewModel.isOn
        val toggle = viewBinding.debugSettingToggle
        // Binding may set the switch programmatically, which also fires the checked listener
        // below, so any listener left from a previous bind is cleared first.
        toggle.setOnCheckedChangeListener(null)
        isEnabled.bindIsChecked(_lifecycleOwner, toggle, disposeBag)

        viewBinding.debugSettingToggle.visibility = View.VISIBLE

        viewBinding.root.setOnClickListener {
            _delegate.onFeatureFlagItemChanged(_viewModel.item)
        }

        viewBinding.debugSettingToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == _viewModel.isOn.value) return@setOnCheckedChangeListener
            _delegate.onFeatureFlagItemChanged(_viewModel.item)
        }
    }

    override fun initialize(view: View): DebugSettingCellBinding {
        return DebugSettingCellBinding.bind(view)
    }
}
