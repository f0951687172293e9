/*
 * Shows one thumbnail-snippet row in a list and keeps it in sync with its view model. bind stores
 * the view binding, sets up the upload view, then links the view model's image, title and
 * button-visibility streams to their views. Each link is tied to lifecycleOwner and registered
 * with disposeBag. Overflow-button presses are sent to delegate, and a touch-down on the handle
 * button starts a drag. setDragStartListener reads the stored binding, so it only works after bind
 * has run.
 */
package co.prisator.channels.ui.customViews.bindableItems

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewThumbnailSnippetItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.ui.customViews.ThumbnailSnippetCellDelegate
import co.prisator.channels.ui.customViews.viewModels.ThumbnailSnippetItemViewModel
import co.prisator.channels.ui.diffable.DiffableViewItem

class ThumbnailSnippetViewItem<Model : Any>(
    id: Long,
    var delegate: ThumbnailSnippetCellDelegate,
    val viewModel: ThumbnailSnippetItemViewModel<Model>,
    val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewThumbnailSnippetItemBinding, Model>(
    id,
    viewModel.modelComparable,
    R.layout.view_thumbnail_snippet_item
) {
    /**
     * Assigned only in bind, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var _viewBinding: ViewThumbnailSnippetItemBinding

    override fun initialize(view: View): ViewThumbnailSnippetItemBinding = ViewThumbnailSnippetItemBinding.bind(view)

    private fun configureObservables() {
        viewModel.thumbnailImage.bind(lifecycleOwner, _viewBinding.thumbnailSnippetImageView, disposeBag)
        viewModel.title.bind(lifecycleOwner, _viewBinding.thumbnailSnippetTitle, disposeBag)
        viewModel.showOverflowMenuButton.bindVisible(
            lifecycleOwner,
            _viewBinding.thumbnailSnippetOverflowMenuButton,
            disposeBag
        )
        viewModel.showReorderButton.bindVisible(
            lifecycleOwner,
            _viewBinding.thumbnailSnippetHandleButton,
            disposeBag
        )
    }

    /**
     * Fires listener once for each ACTION_DOWN on the handle. Later events in the same gesture,
     * such as moves and ups, do not fire it.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setDragStartListener(listener: () -> Unit) {
        _viewBinding.thumbnailSnippetHandleButton.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                listener.invoke()
            }

            // Returning false leaves the event unconsumed, so the handle's other touch handling
            // still sees it.
            false
        }
    }

    override fun bind(viewBinding: ViewThumbnailSnippetItemBinding, position: Int) {
        // Must come before the calls below, because they all read the stored binding.
        _viewBinding = viewBinding

        _viewBinding.uploadView.configure(lifecycleOwner, viewModel.uploadViewModel)

        configureObservables()

        _viewBinding.thumbnailSnippetOverflowMenuButton.setOnClickListener {
            // delegate is read when the click happens, so reassigning the var also redirects
            // clicks on rows that are already bound.
            delegate.thumbnailSnippetCellOverflowMenuButtonPressed(_viewBinding.thumbnailSnippetOverflowMenuButton)
        }
    }
}
