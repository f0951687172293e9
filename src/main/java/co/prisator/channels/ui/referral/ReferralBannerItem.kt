/*
 * List item for the referral banner that logs a banner offer-shown analytics event when its view
 * is initialized and passes close-button taps to its delegate.
 */
package co.prisator.channels.ui.referral

import android.view.View
import co.prisator.channels.Avo
import co.prisator.channels.R
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.databinding.ViewReferralBannerItemBinding
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.diffable.DiffableViewItem

class ReferralBannerItem(
  id: Long,
  private val channelValue: Channel,
  private val delegate: ReferralBannerItemDelegate
) : DiffableViewItem<ViewReferralBannerItemBinding, Long>(id, id, R.layout.view_referral_banner_item) {

  override fun initialize(view: View): ViewReferralBannerItemBinding {
    // This analytics call is made in initialize, not in bind.
    ChannelsAnalytics.onReferralOfferShow(channelValue, Avo.ReferralPrompt.BANNER)

    return ViewReferralBannerItemBinding.bind(view)
  }

  override fun bind(viewBinding: ViewReferralBannerItemBinding, position: Int) {
    // The listener is reset on every bind, and all dismissal handling is left to the delegate.
    viewBinding.closeBtn.setOnClickListener {
      delegate.onReferralBannerDismissed()
    }
  }
}
