/*
 * Renders a dismissible banner row for a channel, logging analytics when its binding is created
 * and passing close taps to the delegate.
 */
package co.prisator.channels.ui.leaderAppreciation

import android.view.View
import co.prisator.channels.R
import co.prisator.channels.analytics.AppreciationAnalytics
import co.prisator.channels.databinding.ViewAppreciationToSendBannerItemBinding
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.diffable.DiffableViewItem

class AppreciationToSendBannerViewItem(
    id: Long,
    val channelValue: Channel,
    val delegate: AppreciationToSendBannerDelegate
) : DiffableViewItem<ViewAppreciationToSendBannerItemBinding, Long>(id, id, R.layout.view_appreciation_to_send_banner_item) {
    override fun initialize(view: View): ViewAppreciationToSendBannerItemBinding {
        // Logged in initialize rather than bind, so it is tied to creating the binding, not to
        // each bind call.
        AppreciationAnalytics.bannerShow(channelValue)

        return ViewAppreciationToSendBannerItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewAppreciationToSendBannerItemBinding, position: Int) {
        // Only forwards the tap; removing the banner is up to the delegate.
        viewBinding.bannerClose.setOnClickListener {
            delegate.onToSendBannerDismissed()
        }
    }
}
