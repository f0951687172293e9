/*
 * Renders the banner shown after an appreciation was sent, as a diffable list item whose diff
 * value is the view model's latest appreciation at construction time. Binding first stores the
 * view binding and connects the upload view to the shared view model. It then attaches the
 * LiveData observers and the close listener, both of which read the stored binding. Dismissal is
 * handed to the delegate.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewAppreciationHasSentBannerItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.models.Appreciation
import co.prisator.channels.ui.diffable.DiffableViewItem

class AppreciationHasSentBannerViewItem(
    id: Long,
    private val lifecycleOwner: LifecycleOwner,
    private val delegate: AppreciationHasSentBannerDelegate,
    private val viewModel: AppreciationHasSentViewModel
) : DiffableViewItem<ViewAppreciationHasSentBannerItemBinding, Appreciation?>(
    id,
    viewModel.latestAppreciation.value,
    R.layout.view_appreciation_has_sent_banner_item
) {

    private lateinit var _viewBinding: ViewAppreciationHasSentBannerItemBinding

    override fun initialize(view: View) = ViewAppreciationHasSentBannerItemBinding.bind(view)

    override fun bind(viewBinding: ViewAppreciationHasSentBannerItemBinding, position: Int) {
        // Must be assigned before the configure calls below, which read this lateinit field and
        // would throw if it were still unset.
        _viewBinding = viewBinding
        viewBinding.bannerUploadView.configure(lifecycleOwner, viewModel.uploadViewModel)
        configureObservables()
        configureClickListeners()
    }

    private fun configureClickListeners() {
        _viewBinding.bannerClose.setOnClickListener {
            delegate.onHasSentBannerDismissed()
        }
    }

    private fun configureObservables() {
        viewModel.message.bind(lifecycleOwner, _viewBinding.bannerMessage, disposeBag)
        viewModel.thumbnail.bind(lifecycleOwner, _viewBinding.bannerThumbnail, disposeBag)

        // Toggle play icon overlay based on the upload view model visibility:
        viewModel.uploadViewModel.isVisible.bindGone(lifecycleOwner, _viewBinding.bannerPlayIcon, disposeBag)
    }
}
