/*
 * Shows one channel member row, handing the member's profile image view model to the row's profile
 * image view on each bind.
 */
package co.prisator.channels.ui.customViews.bindableItems

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewMemberItemBinding
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.ui.memberDirectory.MemberItemViewModel

class MemberItemView(id: Long, private val viewModel: MemberItemViewModel, private val lifecycleOwner: LifecycleOwner) :
    DiffableViewItem<ViewMemberItemBinding, ChannelMember>(id, viewModel.channelMemberValue, R.layout.view_member_item) {

    /**
     * Read from the view model on each access, so it follows the current value rather than the one
     * passed to the superclass at construction.
     */
    val channelMember: ChannelMember
        get() = viewModel.channelMemberValue

    override fun bind(viewBinding: ViewMemberItemBinding, position: Int) {
        viewBinding.profileImageView.config(viewModel.profileImageViewModel, lifecycleOwner, disposeBag)
    }

    override fun initialize(view: View): ViewMemberItemBinding {
        return ViewMemberItemBinding.bind(view)
    }
}
