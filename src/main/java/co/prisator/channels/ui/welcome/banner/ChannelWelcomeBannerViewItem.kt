/*
 * A diffable list item that shows a channel's welcome banner, keyed by the given id and the
 * channel's welcome message, and inflated from view_welcome_banner_item. Building it needs a
 * non-null welcomeMessage on the channel, or the !! throws.
 */
package co.prisator.channels.ui.welcome.banner

import android.view.View
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewWelcomeBannerItemBinding
import co.prisator.channels.models.Message
import co.prisator.channels.ui.diffable.DiffableViewItem

/**
 * Channel Banner welcome view item.
 */
class ChannelWelcomeBannerViewItem(id: Long, val viewModel: ChannelWelcomeBannerViewModel) : DiffableViewItem<ViewWelcomeBannerItemBinding, Message>(id, viewModel.channelValue.welcomeMessage!!, R.layout.view_welcome_banner_item) {

    /**
     * Wraps the already-inflated view in its generated binding.
     */
    override fun initialize(view: View): ViewWelcomeBannerItemBinding {
        return ViewWelcomeBannerItemBinding.bind(view)
    }

    /**
     * Nothing is bound per position, so the layout is shown as inflated.
     */
    override fun bind(viewBinding: ViewWelcomeBannerItemBinding, position: Int) {
        // noop
    }
}
