/*
 * Renders one integer setting as a list row, with the setting's name in a label and its value, as
 * text, in an editable field; each edit is forwarded to the delegate. The row's stable id is the
 * item's hash code. bind can run again on a recycled view, so the text watcher is kept in the
 * field's tag. Each bind detaches the old watcher before writing the value and attaching a new
 * one.
 */
package co.prisator.channels.ui.featureFlags

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.databinding.ChannelSettingIntCellViewBinding
import co.prisator.channels.datalayer.bind as bindLiveData
import co.prisator.channels.ui.diffable.DiffableViewItem

class ChannelSettingIntCellItem(
    private val _viewModel: FeatureFlagCellViewModel,
    private val _lifecycleOwner: LifecycleOwner,
    private val _delegate: ChannelSettingIntCellItemDelegate
) : DiffableViewItem<ChannelSettingIntCellViewBinding, FeatureFlagDiffableItemIntf>(
    _viewModel.item.hashCode().toLong(),
    _viewModel.item,
    2131558462
) {

    override fun bind(viewBinding: ChannelSettingIntCellViewBinding, position: Int) {
        _viewModel.name.bindLiveData(_lifecycleOwner, viewBinding.nameTextView, disposeBag)

        val setting = _viewModel.intString
        val editTextField = viewBinding.editText
        (editTextField.tag as? TextWatcher)?.let { editTextField.removeTextChangedListener(it) }
        setting.bindLiveData(_lifecycleOwner, editTextField, disposeBag)

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Sent unparsed, so empty or non-numeric text reaches the delegate as typed.
                _delegate.onChannelSettingIntCellItemChanged(_viewModel.item, editable.toString())
            }
        }
        editTextField.tag = watcher
        editTextField.addTextChangedListener(watcher)
    }

    override fun initialize(view: View): ChannelSettingIntCellViewBinding {
        return ChannelSettingIntCellViewBinding.bind(view)
    }
}
