/*
 * Drives a post header row made of a video player with an overlay, a thumbnail and an emoji
 * reaction picker. bind stores the view binding, then configures the player, the emoji button and
 * the popup, and binds the thumbnail URL. initialize registers the item as an observer of the
 * owner's lifecycle, so the popup reference is dropped on destroy. As the player's delegate, the
 * item fades the overlay together with the playback controls, hides the thumbnail and spinner when
 * playback is ready, and forwards playing, replay and error events to the view model. Picking an
 * emoji hides the keyboard, updates the view model and then notifies the delegate.
 */
package co.prisator.channels.ui.post

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import co.prisator.channels.R
import co.prisator.channels.databinding.ViewPostHeaderItemBinding
import co.prisator.channels.datalayer.bind
import co.prisator.channels.models.Post
import co.prisator.channels.ui.customViews.VideoScrubberView
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.ui.player.ExoPlayerAnalytics
import co.prisator.channels.ui.player.VideoPlayerDelegate
import co.prisator.channels.ui.player.VideoType
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.ChannelsRecentEmojiManager
import co.prisator.channels.util.Log
import co.prisator.channels.util.pass
import com.vanniktech.emoji.EmojiPopup
import co.prisator.channels.util.SoftKeyboardHelper
import co.prisator.channels.util.createActivityPendingIntent

class PostHeaderViewItem(
    id: Long, val context: Context, val viewModel: PostHeaderViewModel, val delegate: PostHeaderItemDelegate, val lifecycleOwner: LifecycleOwner
) : DiffableViewItem<ViewPostHeaderItemBinding, Post>(id, viewModel.post, R.layout.view_post_header_item), VideoPlayerDelegate, LifecycleObserver {
    /**
     * Created anew on each configureEmojiPopup call and handed to the popup as its recent-emoji
     * store.
     */
    private lateinit var _recentEmojisManager: ChannelsRecentEmojiManager
    private lateinit var _viewBinding: ViewPostHeaderItemBinding
    /**
     * Null until the first bind and again after the owner is destroyed; the emoji button checks
     * for null before toggling.
     */
    private var _emojiPopup: EmojiPopup? = null
    private val TAG = "PostHeaderViewItem"

    fun configureClickListeners() {
        _viewBinding.customEmoji.setOnClickListener {
            // toggle is only called on a built popup that is not already showing; otherwise the
            // keyboard is hidden.
            if (_emojiPopup != null && !_emojiPopup!!.isShowing) {
                _emojiPopup?.toggle()
            } else {
                SoftKeyboardHelper.hideKeyboard(context, _viewBinding.rootView)
            }
        }
    }

    fun configureEmojiPopup() {
        _recentEmojisManager = ChannelsRecentEmojiManager(context)
        // Each bind builds a new popup that replaces the old reference. It is anchored to the root
        // view and types into emojiEditText.
        _emojiPopup = EmojiPopup.Builder.fromRootView(_viewBinding.rootView)
            .setRecentEmoji(_recentEmojisManager)
            .setOnEmojiClickListener { _, emoji ->
                SoftKeyboardHelper.hideKeyboard(context, _viewBinding.rootView)
                // The view model is updated before the delegate is told, and both receive the same
                // unicode string.
                viewModel.updateViewerEmoji(emoji.unicode)
                delegate.onEmojiSelected(emoji.unicode)
            }
            .build(_viewBinding.emojiEditText)
    }

    fun configurePlayer() {
        // Built once per configurePlayer call from the channel, the POST video type and the
        // current member, then passed to the player.
        val analytics =
            ExoPlayerAnalytics(viewModel.channel, VideoType.POST, context, viewModel.currentChannelMemberValue)
        // All player setup runs inside this callback, so the player and overlay stay unconfigured
        // until the view model supplies both view models. The pending intent reopens PostActivity
        // for this post.
        viewModel.getPostMessageVideoPlayerViewModel { videoPlayerViewModel, playerOverlayViewModel ->
            _viewBinding.videoPlayer.configure(
                lifecycleOwner, videoPlayerViewModel, analytics, createActivityPendingIntent(
                    context, PostActivity.getIntent(
                        context, viewModel.channel, viewModel.post, viewModel.postMessage, false, viewModel.currentChannelMemberValue,
                        viewModel.currentUserValue
                    )
                )
            )

            // Registering the item as delegate routes playback events to the overrides below.
            _viewBinding.videoPlayer.setDelegate(this)
            _viewBinding.videoPlayer.setRightPadding(VideoScrubberView.Padding.COLLAPSED_PLAYBACK_CONTROL)
            _viewBinding.videoPlayer.setSliderBottomBackgroundColorRes(R.color.blackish60)

            _viewBinding.playerOverlay.configure(lifecycleOwner, playerOverlayViewModel, viewModel.profileImageViewModel)
        }
    }

    /**
     * Both branches use the same 250 ms accelerating fade, so the overlay appears and disappears
     * together with the playback controls.
     */
    override fun onControlVisibility(visible: Boolean) {
        if (visible) {
            _viewBinding.playerOverlay.animate().alpha(1.0f).setDuration(250).setInterpolator(AccelerateInterpolator()).start()
        } else {
            _viewBinding.playerOverlay.animate().alpha(0.0f).setDuration(250).setInterpolator(AccelerateInterpolator()).start()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // After this, a tap on the emoji button takes the hide-keyboard branch instead of
        // toggling.
        _emojiPopup = null
    }

    override fun onPaused() = pass

    /**
     * The error is logged with the channel and post ids, and the spinner is hidden. The thumbnail
     * is left as it is.
     */
    override fun onPlayError(error: Throwable) {
        Log.error(
            TAG, "Encountered error playing post", error, mapOf(ChannelsKey.CHANNEL_ID to viewModel.channel.id, ChannelsKey.POST_ID to viewModel.post.id)
        )
        _viewBinding.loadingProgress.visibility = View.GONE
        viewModel.onPlayError()
    }

    override fun onPlayPosition(position: Long, duration: Long) = pass

    override fun onPlayedToEnd() = pass

    override fun onPlaying() {
        // Runs each time playback starts, so every start updates the viewer and logs an initiated
        // playback.
        viewModel.updateViewer()
        viewModel.logVideoPlaybackInitiated()
    }

    override fun onReady() {
        // Only the first ready event while the thumbnail is showing changes anything. Later ready
        // events find it already gone and leave both views untouched.
        if (_viewBinding.videoThumbnail.visibility == View.VISIBLE) {
            _viewBinding.loadingProgress.visibility = View.GONE
            _viewBinding.videoThumbnail.visibility = View.GONE
        }
    }

    override fun onReplayed() {
        viewModel.logVideoPlaybackInitiated()
        // isPhoto may be null, and null is logged as false.
        viewModel.logPlayPostEvent(viewModel.postMessage.message.isPhoto ?: false)
    }

    override fun onUserSeek(position: Long) = pass

    override fun bind(viewBinding: ViewPostHeaderItemBinding, position: Int) {
        // Stored first because every configure step and the thumbnail binding below read
        // _viewBinding.
        _viewBinding = viewBinding
        configurePlayer()
        configureClickListeners()
        configureEmojiPopup()

        viewModel.thumbUrl.bind(lifecycleOwner, _viewBinding.videoThumbnail, disposeBag)
    }

    override fun initialize(view: View): ViewPostHeaderItemBinding {
        // Observe the owner's lifecycle so the emoji popup is released on destroy
        lifecycleOwner.lifecycle.addObserver(this)
        return ViewPostHeaderItemBinding.bind(view)
    }
}
