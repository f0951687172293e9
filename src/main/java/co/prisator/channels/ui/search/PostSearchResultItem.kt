/*
 * List item showing one post search result, binding the post view model's title and image URL to
 * the row's views. The view model arrives as a Lazy and is resolved on first access, which happens
 * during bind, so building items creates no view models. Each bind stores the binding, then
 * subscribes both observables against the lifecycle owner and the item's disposeBag.
 */
package co.prisator.channels.ui.search

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewPostSearchResultItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.ui.home.post.PostItemViewModel

class PostSearchResultItem(
  id: Long,
  val post: Post,
  viewModel: Lazy<PostItemViewModel>,
  private val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewPostSearchResultItemBinding, Post>(id, post, R.layout.view_post_search_result_item) {

  /**
   * Set only by bind; reading it before the first bind throws
   * UninitializedPropertyAccessException.
   */
  lateinit var _viewBinding: ViewPostSearchResultItemBinding
  // Resolved on first use from the lazily supplied view model
  val viewModel: PostItemViewModel by lazy { viewModel.value }

  /**
   * Reading this resolves the view model; it is null while postMessage holds no value.
   */
  val postMessage: PostMessageWrapper?
    get() = viewModel.postMessage.value as PostMessageWrapper?

  override fun initialize(view: View): ViewPostSearchResultItemBinding {
    return ViewPostSearchResultItemBinding.bind(view)
  }

  override fun bind(viewBinding: ViewPostSearchResultItemBinding, position: Int) {
    // Stored before configureObservables, which reads _viewBinding.
    _viewBinding = viewBinding

    configureObservables()
  }

  fun configureObservables() {
    viewModel.title.bind(lifecycleOwner, _viewBinding.postSearchResultTitle, disposeBag)
    viewModel.imageUrl.bind(lifecycleOwner, _viewBinding.postSearchResultImg, disposeBag)
  }
}
