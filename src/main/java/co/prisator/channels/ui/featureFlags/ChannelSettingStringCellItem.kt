/*
 * Shows one string setting as a row: a name label, and an editable field that holds the setting's
 * text and hands every edit to the delegate. The item's hash code gives the row its identity for
 * diffing. Views get recycled, so the field's tag remembers the watcher from the last bind. That
 * watcher is removed before the new value is written, so the write isn't reported as an edit and
 * watchers don't pile up.
 */
package co.prisator.channels.ui.featureFlags

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ChannelSettingStringCellViewBinding
import co.prisator.channels.datalayer.bind as bindLiveData
import co.prisator.channels.ui.diffable.DiffableViewItem

class ChannelSettingStringCellItem(
    private val _viewModel: FeatureFlagCellViewModel,
    private val _lifecycleOwner: LifecycleOwner,
    private val _delegate: ChannelSettingStringCellItemDelegate
) : DiffableViewItem<ChannelSettingStringCellViewBinding, FeatureFlagDiffableItemIntf>(
    _viewModel.item.hashCode().toLong(),
    _viewModel.item,
    2131558463
) {

    override fun bind(viewBinding: ChannelSettingStringCellViewBinding, position: Int) {
        _viewModel.name.bindLiveData(_lifecycleOwner, viewBinding.nameTextView, disposeBag)

        val setting = _viewModel.string
        val editTextField = viewBinding.editText
        (editTextField.tag as? TextWatcher)?.let { editTextField.removeTextChangedListener(it) }
        // An item of any type other than STRING binds an empty string here.
        setting.bindLiveData(_lifecycleOwner, editTextField, disposeBag)

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                _delegate.onChannelSettingStringCellItemChanged(_viewModel.item, editable.toString())
            }
        }
        editTextField.tag = watcher
        editTextField.addTextChangedListener(watcher)
    }

    override fun initialize(view: View): ChannelSettingStringCellViewBinding {
        return ChannelSettingStringCellViewBinding.bind(view)
    }
}
