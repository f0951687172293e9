/*
 * Binds the settings header row, showing the member's name, profile image and blurred background
 * from the header view model, and forwards back and edit-profile taps to the delegate. The current
 * member value is handed to the diffable base item along with the id.
 */
package co.prisator.channels.ui.settings

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewSettingsHeaderItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.diffable.DiffableViewItem

class SettingsHeaderItemView(id:Long, val viewModel: SettingsHeaderViewModel, private val lifecycleOwner: LifecycleOwner, val delegate: SettingsHeaderDelegate): DiffableViewItem<ViewSettingsHeaderItemBinding,ChannelMember?>(id, viewModel.channelMemberValue, R.layout.view_settings_header_item) {
    private lateinit var _viewBinding: ViewSettingsHeaderItemBinding
    private val TAG = "SettingsHeaderItemView"
    override fun initialize(view: View): ViewSettingsHeaderItemBinding {
        return ViewSettingsHeaderItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewSettingsHeaderItemBinding, position: Int) {
        // Stored first because the configure methods below read it; calling them before bind would
        // hit the uninitialized lateinit.
        _viewBinding = viewBinding
        configureObservables()
        configureClickListeners()
        _viewBinding.image.config(viewModel.profileImageViewModel, lifecycleOwner)
        _viewBinding.background.config(viewModel.blurredBackgroundViewModel, lifecycleOwner)
    }

    private fun configureObservables(){
        viewModel.profileName.bind(lifecycleOwner, _viewBinding.name)
    }

    private fun configureClickListeners(){
        // Each bind replaces the previous listeners on the same views.
        _viewBinding.backBtn.setOnClickListener { delegate.onBackPressed() }
        _viewBinding.editProfileBtn.setOnClickListener { delegate.onEditProfilePressed() }

    }
}
