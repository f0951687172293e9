/*
 * Shows one post as a list row, exposing title, date, comments, image, badge and upload-failure
 * state from a PostItemViewModel. The view model comes from a lazy and is only resolved on first
 * use. bind stores the binding and then wires the observables, so configureObservables and unbind
 * may only run after bind.
 */
package co.prisator.channels.ui.home.post

import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewPostItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBadgeCount
import co.prisator.channels.datalayer.bindGone
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.diffable.DiffableViewItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class PostViewItem(
    id: Long,
    postValue: Post,
    viewModel: Lazy<PostItemViewModel>,
    private val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewPostItemBinding, Post>(id, postValue, R.layout.view_post_item) {

    /**
     * Set in bind; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _viewBinding: ViewPostItemBinding

    // Resolved from the lazy passed to the constructor on first access
    val viewModel: PostItemViewModel by lazy { viewModel.value }

    /**
     * Hands each view-model value, the lifecycle owner and disposeBag to the bind helpers; runs on
     * every bind, so a recycled row is rewired for the new post.
     */
    fun configureObservables() {
        viewModel.title.bind(lifecycleOwner, _viewBinding.postListItemTitle, disposeBag)
        viewModel.date.bind(lifecycleOwner, _viewBinding.postListItemDate, disposeBag)
        viewModel.comments.bind(lifecycleOwner, _viewBinding.postListItemComments, disposeBag)
        viewModel.imageUrl.bind(lifecycleOwner, _viewBinding.postListItemImage, disposeBag)
        viewModel.isBadgeViewHidden.bindGone(
            lifecycleOwner,
            _viewBinding.postListItemBadge,
            disposeBag
        )
        viewModel.badgeCount.bindBadgeCount(
            lifecycleOwner,
            _viewBinding.postListItemBadgeView,
            disposeBag
        )
    }

    /**
     * Reading this resolves the lazy view model if bind has not yet done so.
     */
    val post: Post
        get() = viewModel.postValue

    /**
     * Returns the current value of the Post message, or null if there is none yet.
     */
    val postMessage: PostMessageWrapper?
        get() = viewModel.postMessage.value

    /**
     * The binding must be stored before configureObservables, which reads _viewBinding.
     */
    override fun bind(viewBinding: ViewPostItemBinding, position: Int) {
        _viewBinding = viewBinding
        configureObservables()
        _viewBinding.uploadFailedView.configure(lifecycleOwner, viewModel.uploadViewModel)
    }

    override fun initialize(view: View): ViewPostItemBinding {
        return ViewPostItemBinding.bind(view)
    }

    /**
     * Resets the image and hides the badge before the base unbind runs, so a reused view does not
     * keep the previous post's image or badge.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ViewPostItemBinding>) {
        _viewBinding.postListItemImage.setImageURI("")
        _viewBinding.postListItemBadge.visibility = View.GONE
        super.unbind(viewHolder)
    }
}
