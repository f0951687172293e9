/*
 * Renders one welcome in the list, keeping the welcome as its diffable model. On bind it sends
 * menu taps to the delegate and fills the profile image, creator name, date and reply count from
 * the cell view model. Every binding uses lifecycleOwner and is registered in disposeBag. The view
 * model is resolved on first bind.
 */
package co.prisator.channels.ui.welcome

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.WelcomeListItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Welcome
import co.prisator.channels.ui.diffable.DiffableViewItem

class WelcomeViewItem(
    id: Long,
    val welcome: Welcome,
    val lifecycleOwner: LifecycleOwner,
    viewModel: Lazy<WelcomeCellViewModel>,
    var delegate: WelcomeViewItemDelegate
) : DiffableViewItem<WelcomeListItemBinding, Welcome>(
    modelId = id,
    model = welcome,
    layoutRes = R.layout.welcome_list_item
) {
    val viewModel: WelcomeCellViewModel by lazy { viewModel.value }

    override fun initialize(view: View) = WelcomeListItemBinding.bind(view)

    override fun bind(viewBinding: WelcomeListItemBinding, position: Int) {
        // delegate is read when the tap happens, so reassigning it redirects taps from rows that
        // are already bound.
        viewBinding.welcomeListItemButtonMenu.setOnClickListener {
            delegate.onMenuPressed(viewModel, it)
        }

        viewBinding.welcomeListItemImage
            .config(viewModel.profileImageViewModel, lifecycleOwner, disposeBag)

        // One name source feeds both creator labels, so both always show the same text.
        viewModel.creatorName.bind(lifecycleOwner, viewBinding.welcomeListItemCreatedByMember, disposeBag)
        viewModel.creatorName.bind(lifecycleOwner, viewBinding.welcomeListItemCreatedByLeader, disposeBag)

        viewModel.date.bind(lifecycleOwner, viewBinding.welcomeListItemDate, disposeBag)

        viewModel.repliesCount.bind(lifecycleOwner, viewBinding.welcomeListItemReplies, disposeBag)
    }
}
