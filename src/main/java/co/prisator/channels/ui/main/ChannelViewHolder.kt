/*
 * Binds one channel row to its cell view model. The name, image, badge icon visibility and badge
 * count are each bound to the model's LiveData with the holder's lifecycle owner, and the bindings
 * are collected in one dispose bag. A tap hands the model's current channel to an optional
 * delegate.
 */
package co.prisator.channels.ui.main

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import co.prisator.channels.R
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBadgeCount
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Channel
import co.prisator.channels.ui.customViews.BadgeView
import co.prisator.channels.ui.queryableListComponent.QueryableViewHolder

import com.facebook.drawee.view.SimpleDraweeView

internal class ChannelViewHolder(
        lifecycleOwner: LifecycleOwner,
        private val view: View)
    : QueryableViewHolder<ChannelCellViewModel>(lifecycleOwner, view) {

    private val _channelName: TextView = view.findViewById(R.id.channel_list_item_name)
    private val _channelImage: SimpleDraweeView = view.findViewById(R.id.channel_list_item_image)
    private val _channelBadgeImageView: ImageView = view.findViewById(R.id.channel_list_item_badge_image_view)
    private val _channelBadgeView: BadgeView = view.findViewById<BadgeView>(R.id.channel_list_item_badge_view)
    /**
     * Replaced on each bind; the click listener reads this field when tapped, so it always uses
     * the latest bound model.
     */
    private lateinit var _viewModel: ChannelCellViewModel
    private val _disposeBag = DisposeBag()

    var delegate: ChannelViewHolderDelegate? = null

    override fun onBindViewHolder(viewModel: ChannelCellViewModel) {
        // Emptied before the new bindings are added, so entries left from a previous model are
        // dropped when the row is reused.
        _disposeBag.clear()
        _viewModel = viewModel

        viewModel.channelName.bind(lifecycleOwner, _channelName, _disposeBag)
        viewModel.channelImageUrl.bind(lifecycleOwner, _channelImage, _disposeBag)
        viewModel.shouldShowBadgeImageView.bindVisible(lifecycleOwner, _channelBadgeImageView, _disposeBag)
        viewModel.badgeCount.bindBadgeCount(lifecycleOwner, _channelBadgeView, _disposeBag)

        view.setOnClickListener {
            // A tap while the channel LiveData holds no value does nothing, and so does a tap with
            // no delegate set.
            _viewModel.channel.value?.let {
                delegate?.onItemClicked(channel = it)
            }
        }
    }
}
