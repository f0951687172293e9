/*
 * Shows one post viewer in a list item, with an emoji that scales in and then out again. Binding
 * stores the view binding, creates the tick runnable and then subscribes to the view model. A true
 * emojiShouldShow scales the emoji in, after which a main-thread timer ticks once per second.
 * After the third tick the emoji scales out and the view model's pending show state is cleared.
 */
package co.prisator.channels.ui.viewer

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewPostViewerItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Viewer
import co.prisator.channels.ui.diffable.DiffableViewItem

/**
 * Counted in 1000 ms ticks, and the first tick fires right after the show animation ends. So the
 * counter reads 1000, 2000, then 3000, and hiding starts about two seconds later.
 */
private val EMOJI_SHOW_TIME = 3000L

class PostViewerItem(
    id: Long,
    val viewModel: PostViewerViewModel,
    val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewPostViewerItemBinding, Viewer>(id, viewModel.viewerValue, R.layout.view_post_viewer_item)  {

    private val _timerHandler = Handler(Looper.getMainLooper())
    private var _timerDuration: Long = 0

    private lateinit var _viewBinding: ViewPostViewerItemBinding

    private lateinit var _timerRunnable: Runnable

    fun animateEmojiHide() {
        _viewBinding.viewerEmoji.animate().scaleX(0F).scaleY(0F).alpha(0F)
            .setDuration(500).withEndAction {
                // Resets the counter so that the next show counts from zero.
                _timerDuration = 0
                viewModel.clearPendingShowState()
                _timerHandler.removeCallbacks(_timerRunnable)
            }
    }

    fun animateEmojiShow() {
        _viewBinding.viewerEmoji.animate().scaleX(1F).scaleY(1F).alpha(1F)
            .setDuration(500).withEndAction {
                _timerHandler.postDelayed(_timerRunnable, 0)
            }
    }

    fun configureAnimation() {

        _viewBinding.viewerEmoji.scaleX = 0F
        _viewBinding.viewerEmoji.scaleY = 0F

        _timerRunnable = Runnable {
            _timerDuration += 1000

            if (_timerDuration >= EMOJI_SHOW_TIME) {
                animateEmojiHide()
            } else {
                _timerHandler.postDelayed(_timerRunnable, 1000)
            }
        }
    }

    fun configureObservables() {

        viewModel.emojiShouldShow.bind(lifecycleOwner, disposeBag) {
            if(it) { animateEmojiShow() }
        }

        viewModel.latestEmoji.bind(lifecycleOwner, _viewBinding.viewerEmoji, disposeBag)
    }

    /**
     * The binding must be stored first, and the runnable created before the observers subscribe,
     * because a show posts that runnable.
     */
    override fun bind(viewBinding: ViewPostViewerItemBinding, position: Int) {
        _viewBinding = viewBinding
        viewBinding.profileImageView.config(
            viewModel.profileImageViewModel,
            lifecycleOwner,
            disposeBag
        )

        configureAnimation()

        configureObservables()
    }

    override fun initialize(view: View): ViewPostViewerItemBinding {
        val viewBinding = ViewPostViewerItemBinding.bind(view)
        return viewBinding
    }
}
