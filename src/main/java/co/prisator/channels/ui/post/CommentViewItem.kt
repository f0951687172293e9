/*
 * Shows one comment row in a list. On bind it stores the view binding, wires the click listeners
 * and binds each view to one of the cell view model's live values through disposeBag, tied to the
 * given lifecycle owner. The view model is created lazily, on first use during bind or a click.
 * Menu, delete and flag taps all go to the delegate's onMenuPressed, while a like tap goes
 * straight to the view model.
 */
package co.prisator.channels.ui.post

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewCommentItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBackgroundColor
import co.prisator.channels.datalayer.bindBadgeCount
import co.prisator.channels.datalayer.bindEnabled
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.Message
import co.prisator.channels.ui.diffable.DiffableViewItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

/**
 * Represents a comment on a Post. It shows a thumbnail, the person who left the comment, the date of the comment
 * and the number of replies to it. The menu, flag and delete buttons are forwarded to the delegate.
 */
class CommentViewItem(
    id: Long,
    message: Message,
    viewModel: Lazy<CommentCellViewModel>,
    private val _delegate: CommentViewItemDelegate,
    private val _lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewCommentItemBinding, Message>(id, message, layoutRes = R.layout.view_comment_item) {

    /**
     * Only valid after bind has run; reading it earlier throws, because _viewBinding is lateinit.
     */
    val menuAnchor: View get() = _viewBinding.menuButton

    /**
     * The supplied Lazy is unwrapped only on first access, so an item that is never bound never
     * builds its view model.
     */
    private val viewModel by lazy(viewModel::value)

    private lateinit var _viewBinding: ViewCommentItemBinding

    override fun initialize(view: View): ViewCommentItemBinding = ViewCommentItemBinding.bind(view)

    override fun bind(viewBinding: ViewCommentItemBinding, position: Int) {
        // Stored first because both configure steps and unbind read _viewBinding.
        _viewBinding = viewBinding

        configureClickListeners()
        configureObservables()
    }

    override fun unbind(viewHolder: GroupieViewHolder<ViewCommentItemBinding>) {
        _viewBinding.thumbnailImage.setImageURI("")
        super.unbind(viewHolder)
    }

    private fun configureClickListeners() {
        _viewBinding.menuButton.setOnClickListener {
            _delegate.onMenuPressed(this, viewModel)
        }

        _viewBinding.likeButton.setOnClickListener {
            viewModel.like()
        }

        // The delete button opens the same menu, where Delete is offered.
        _viewBinding.deleteButton.setOnClickListener {
            _delegate.onMenuPressed(this, viewModel)
        }
    }

    private fun configureObservables() {
        viewModel.thumbUrl.bind(_lifecycleOwner, _viewBinding.thumbnailImage, disposeBag)
        // The creator's name fills both the member and the leader label; shouldShowMemberUi and
        // shouldShowLeaderUi below decide which label is visible.
        viewModel.creatorName.bind(_lifecycleOwner, _viewBinding.createdByMember, disposeBag)
        viewModel.creatorName.bind(_lifecycleOwner, _viewBinding.createdByLeader, disposeBag)
        viewModel.date.bind(_lifecycleOwner, _viewBinding.date, disposeBag)
        viewModel.repliesCount.bind(_lifecycleOwner, _viewBinding.replies, disposeBag)
        viewModel.likedImageRes.bind(_lifecycleOwner, _viewBinding.likeButton, disposeBag)
        viewModel.contentBackgroundColor.bindBackgroundColor(_lifecycleOwner, _viewBinding.rootView, disposeBag)
        viewModel.badgeCount.bindBadgeCount(_lifecycleOwner, _viewBinding.badgeView, disposeBag)
        viewModel.shouldShowDeleteButton.bindVisible(_lifecycleOwner, _viewBinding.deleteButton, disposeBag)
        viewModel.shouldShowLikeButton.bindVisible(_lifecycleOwner, _viewBinding.likeButton, disposeBag)
        viewModel.isLikeButtonEnabled.bindEnabled(_lifecycleOwner, _viewBinding.likeButton, disposeBag)
        viewModel.shouldShowMemberUi.bindVisible(_lifecycleOwner, _viewBinding.createdByMember, disposeBag)
        viewModel.shouldShowLeaderUi.bindVisible(_lifecycleOwner, _viewBinding.createdByLeader, disposeBag)

        viewModel.shouldShowFlagButton.bindVisible(_lifecycleOwner, _viewBinding.flagButton, disposeBag)
        // The click listener is set again each time shouldShowFlagButton emits; the listener
        // ignores that value and always opens the delegate's menu, while the line above controls
        // visibility.
        viewModel.shouldShowFlagButton.bind(_lifecycleOwner, disposeBag) {
            _viewBinding.flagButton.setOnClickListener {
                _delegate.onMenuPressed(this, viewModel)
            }
        }
    }
}
