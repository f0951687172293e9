/*
 * One row of the liked-by list, showing the liker's username, the date of the like and a profile
 * photo. The cell view model is taken from the supplied Lazy on first use. bind stores the binding
 * before configureObservables reads it. bind then hooks the photo view to the same lifecycle owner
 * and disposeBag. channelMember exposes the loaded member for the activity's click handler.
 */
package co.prisator.channels.ui.like

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewUserListItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Like
import co.prisator.channels.ui.diffable.DiffableViewItem

class LikedByItemView(
    id: Long,
    like: Like,
    viewModel: Lazy<LikedByCellViewModel>,
    private val _lifecycleOwner: LifecycleOwner,
) : DiffableViewItem<ViewUserListItemBinding, Like>(id, like, R.layout.view_user_list_item) {

    /**
     * Set only in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _viewBinding: ViewUserListItemBinding
    /**
     * The first access triggers the factory's deferred createCellViewModel call.
     */
    val viewModel: LikedByCellViewModel by lazy { viewModel.value }

    /**
     * Needs _viewBinding, so it is only called from bind after the assignment.
     */
    fun configureObservables() {
        viewModel.username.bind(_lifecycleOwner, _viewBinding.viewTitleTextView, disposeBag)
        viewModel.date.bind(_lifecycleOwner, _viewBinding.viewSubtitleTextView, disposeBag)
    }

    val channelMember: ChannelMember?
        get() = viewModel.channelMemberValue

    override fun initialize(view: View): ViewUserListItemBinding {
        return ViewUserListItemBinding.bind(view)
    }

    override fun bind(viewBinding: ViewUserListItemBinding, position: Int) {
        // This must run before configureObservables, which dereferences the lateinit binding.
        _viewBinding = viewBinding
        configureObservables()
        _viewBinding.viewProfilePhotoImageView.config(
            viewModel.profileImageViewModel,
            _lifecycleOwner,
            disposeBag
        )
    }
}
