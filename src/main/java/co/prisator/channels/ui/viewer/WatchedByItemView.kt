/*
 * Binds one watched-by row. bind stores the view binding, then wires username, emojis and date
 * into the three text views and configures the profile photo, registering each with the item's
 * disposeBag. The cell view model is only created on first access.
 */
package co.prisator.channels.ui.viewer

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewWatchedByItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Viewer
import co.prisator.channels.ui.diffable.DiffableViewItem

class WatchedByItemView(
    id: Long,
    viewer: Viewer,
    viewModel: Lazy<WatchedByCellViewModel>,
    private val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewWatchedByItemBinding, Viewer>(id, viewer, R.layout.view_watched_by_item) {

    val viewModel: WatchedByCellViewModel by lazy { viewModel.value }
    /**
     * Set in bind. configureObservables reads it, so calling that method before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _viewBinding: ViewWatchedByItemBinding

    fun configureObservables() {
        viewModel.username.bind(lifecycleOwner, _viewBinding.viewTitleTextView, disposeBag)
        viewModel.emojis.bind(lifecycleOwner, _viewBinding.viewAuxTextView, disposeBag)
        viewModel.date.bind(lifecycleOwner, _viewBinding.viewSubtitleTextView, disposeBag)
    }

    /**
     * This is null until the member LiveData has emitted.
     */
    val channelMember: ChannelMember? get() = viewModel.channelMemberValue

    override fun bind(viewBinding: ViewWatchedByItemBinding, position: Int) {
        _viewBinding = viewBinding
        configureObservables()
        _viewBinding.viewProfilePhotoImageView.config(viewModel.profileImageViewModel, lifecycleOwner, disposeBag)
    }

    override fun initialize(view: View): ViewWatchedByItemBinding {
        return ViewWatchedByItemBinding.bind(view)
    }
}
