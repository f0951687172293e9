/*
 * Shows one message as a list row and drives its inline video player, using a MessageCellViewModel
 * that is fetched only on first use. The base DiffableViewItem calls initialize to get a binding
 * and then bind, which stores it, registers this item as the view model's delegate, and wires
 * clicks and observables. Playback is driven by the view model's playingMessageId: a matching id
 * expands the thumbnail into the player, and any other value shrinks it back and releases the
 * player. Player callbacks reset fast-forward where they need to and pass events on to the
 * optional MessageCellItemDelegate.
 */
package co.prisator.channels.ui.commentReplies

import android.animation.AnimatorSet
import android.content.Context
import android.net.ConnectivityManager
import android.util.Size
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleOwner
import co.prisator.channels.R
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.databinding.MessageListItemBinding
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.bind
import co.prisator.channels.datalayer.bindBackgroundColor
import co.prisator.channels.datalayer.bindBadgeCount
import co.prisator.channels.datalayer.bindEnabled
import co.prisator.channels.datalayer.bindVisible
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.ui.diffable.DiffableViewItem
import co.prisator.channels.util.Log
import co.prisator.channels.util.animateHeightChange
import co.prisator.channels.util.fadeOut
import co.prisator.channels.util.getNetworkType
import co.prisator.channels.util.cache.Cacheable

/**
 * The id and message go to DiffableViewItem together with the row layout; delegate may be null,
 * and then every delegate call below is skipped.
 */
class MessageCellItem(
    id: Long,
    private val message: Message,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    viewModel: Lazy<MessageCellViewModel>,
    var delegate: MessageCellItemDelegate?
) : DiffableViewItem<MessageListItemBinding, Message>(
    id,
    message,
    R.layout.message_list_item
), MessageCellViewModelDelegate {

    /**
     * The Lazy passed in is resolved only when the view model is first read, so building an item
     * does not create a view model until it is bound.
     */
    val viewModel: MessageCellViewModel by lazy { viewModel.value }

    /**
     * Set only in bind; any method that reads it before bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _viewBinding: MessageListItemBinding

    /**
     * The row and like listeners take no extra state, but the menu and delete listeners pass both
     * the view model and this item to the delegate; like goes straight to the view model with no
     * delegate call.
     */
    private fun configureClickListeners() {
        _viewBinding.root.setOnClickListener {
            delegate?.onViewHolderClicked(viewModel.message)
        }

        _viewBinding.menuButton.setOnClickListener {
            delegate?.onMenuPressed(viewModel, this)
        }

        _viewBinding.deleteButton.setOnClickListener {
            delegate?.onDeletePressed(viewModel, this)
        }

        _viewBinding.likeButton.setOnClickListener {
            viewModel.like()
        }
    }

    /**
     * Each binding is tied to lifecycleOwner and added to disposeBag, so calling this again on a
     * rebind adds another set of bindings.
     */
    private fun configureObservables() {
        // The same creator name feeds both labels; shouldShowMemberUi and shouldShowLeaderUi below
        // decide which of the two is visible.
        viewModel.creatorName.bind(lifecycleOwner, _viewBinding.createdByMember, disposeBag)
        viewModel.creatorName.bind(lifecycleOwner, _viewBinding.createdByLeader, disposeBag)

        viewModel.date.bind(lifecycleOwner, _viewBinding.date, disposeBag)
        viewModel.repliesCount.bind(lifecycleOwner, _viewBinding.replies, disposeBag)
        viewModel.likedImageRes.bind(lifecycleOwner, _viewBinding.likeButton, disposeBag)

        viewModel.thumbUrl.bind(lifecycleOwner, _viewBinding.thumbnailImage, disposeBag)

        viewModel.contentBackgroundColor.bindBackgroundColor(lifecycleOwner, _viewBinding.root, disposeBag)

        viewModel.badgeCount.bindBadgeCount(lifecycleOwner, _viewBinding.badgeView, disposeBag)

        viewModel.shouldShowDeleteButton.bindVisible(lifecycleOwner, _viewBinding.deleteButton, disposeBag)
        viewModel.shouldShowLikeButton.bindVisible(lifecycleOwner, _viewBinding.likeButton, disposeBag)

        viewModel.isLikeButtonEnabled.bindEnabled(lifecycleOwner, _viewBinding.likeButton, disposeBag)

        viewModel.shouldShowMemberUi.bindVisible(lifecycleOwner, _viewBinding.createdByMember, disposeBag)
        viewModel.shouldShowLeaderUi.bindVisible(lifecycleOwner, _viewBinding.createdByLeader, disposeBag)

        viewModel.shouldShowFlagButton.bindVisible(lifecycleOwner, _viewBinding.flagButton, disposeBag)

        // The emitted value is not read; each emission sets a listener that sends a flag press
        // through the same onMenuPressed path as the menu button.
        viewModel.shouldShowFlagButton.bind(lifecycleOwner, disposeBag) { shouldShow ->
            _viewBinding.flagButton.setOnClickListener {
                delegate?.onMenuPressed(viewModel, this)
            }
        }

        // When the view model has no playingMessageId, the row never starts or collapses a player.
        viewModel.playingMessageId?.let { messageId ->
            messageId.bind(lifecycleOwner, disposeBag) { playingMessageId ->
                if (playingMessageId == viewModel.message.id) {
                    showPlayerAndPlay()
                } else {
                    hidePlayerAndRelease()
                }
            }
        }

        viewModel.showNotificationBackground.bind(lifecycleOwner, disposeBag) { show ->
            updateNotificationBackground(show)
        }
    }

    /**
     * Converts 72x88 dp to pixels with the screen's display metrics, truncating toward zero; at
     * density 2.0 this gives 144x176 px.
     */
    private fun getCollapsedSize(): Size {
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            72f,
            _viewBinding.root.resources.displayMetrics
        ).toInt()
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            88f,
            _viewBinding.root.resources.displayMetrics
        ).toInt()
        return Size(width, height)
    }

    /**
     * Expanded size is 152x192 dp; at density 3.0 that is 456x576 px, again truncated by toInt.
     */
    private fun getExpandedSize(): Size {
        val width = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            152f,
            _viewBinding.root.resources.displayMetrics
        ).toInt()
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            192f,
            _viewBinding.root.resources.displayMetrics
        ).toInt()
        return Size(width, height)
    }

    /**
     * Any running thumbnail animation is cleared first, so an expand that is still in progress
     * cannot finish after the shrink starts.
     */
    private fun hidePlayerAndRelease() {
        if (_viewBinding.thumbnailImage.animation != null) {
            _viewBinding.thumbnailImage.clearAnimation()
        }

        // The shrink runs only when the thumbnail has a laid-out height; otherwise nothing is
        // changed and the player is not released.
        if (_viewBinding.thumbnailImage.height > 0) {
            // Shrink the (current) player
            val animatorSet = AnimatorSet()
            animatorSet.animateHeightChange(
                _viewBinding.thumbnailImage,
                getCollapsedSize(),
                startHandler = {
                    _viewBinding.thumbnailImage.visibility = View.VISIBLE
                    _viewBinding.player.visibility = View.GONE
                },
                endHandler = {
                    _viewBinding.player.release()
                    _viewBinding.badgeView.configure(viewModel.badgeCount.value ?: 0)
                }
            ).setDuration(800).start()
        }
    }

    /**
     * Fast-forward is turned off before the delegate hears of the close, so the next playback
     * starts at normal speed.
     */
    override fun onCloseClicked() {
        _viewBinding.player.setFastForward(false)
        delegate?.onCloseClicked()
    }

    /**
     * The messageChannelMember argument is not used; the view model's member is sent instead,
     * together with the player's current position and the video context.
     */
    override fun onPlayFullscreen(messageChannelMember: ChannelMember?, cacheable: Cacheable) {
        delegate?.onPlayFullscreen(
            viewModel.messageChannelMemberValue,
            cacheable,
            _viewBinding.player.getCurrentPosition(),
            viewModel.videoContext
        )
    }

    /**
     * The fast-forward flag is read before it is reset, so the delegate sees the state the
     * playback ended in; swapping the two lines would always report false.
     */
    override fun onPlaybackComplete() {
        delegate?.onMessageDidFinishPlayback(
            this,
            viewModel.message,
            _viewBinding.player.isFastForwardEnabled
        )
        _viewBinding.player.setFastForward(false)
    }

    /**
     * Fast-forward is reset and the error is logged, then reported to analytics with the message
     * id, channel and the network type from ConnectivityManager.
     */
    override fun onPlayerError(error: Throwable) {
        _viewBinding.player.setFastForward(false)

        Log.error(this, "MessageViewHolder player error", error)

        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        VideoAnalytics.videoPlaybackError(
            error.message,
            viewModel.message.id,
            viewModel.channel,
            getNetworkType(connMgr)
        )
        // A failed message is closed, as one that ends with none after it, so the thread's recorder is enabled again.
        delegate?.onCloseClicked()
    }

    override fun onPlayerPaused(isPaused: Boolean) {
        delegate?.onPlayerPaused(isPaused)
    }

    /**
     * Does nothing unless the inline player view model is idle, so a repeated emission of the same
     * playing id does not restart playback.
     */
    fun showPlayerAndPlay() {
        // If the player is idle, make the player visible and set to gone the thumbnail
        if (viewModel.inlineVideoPlayerViewModel.isIdle()) {
            // If there is an animator being run on the thumbnail, cancel it.
            if (_viewBinding.thumbnailImage.animation != null) {
                _viewBinding.thumbnailImage.clearAnimation()
            }

            VideoAnalytics.videoPlaybackInitiated(
                viewModel.videoContext,
                viewModel.channel,
                viewModel.message,
                viewModel.messageChannelMemberValue?.role
            )

            // The URL arrives in a callback; a null or empty URL stops here, before the message is
            // marked as watched and before anything expands.
            viewModel.getVideoUrl { url ->
                if (url.isNullOrEmpty()) {
                    return@getVideoUrl
                }
                viewModel.markAsWatched()

                _viewBinding.player.configure(
                    lifecycleOwner,
                    disposeBag,
                    viewModel.inlineVideoPlayerViewModel,
                    url,
                    false,
                    true,
                    viewModel.channel,
                    viewModel.videoType,
                    viewModel.message.creatorId,
                    viewModel.messageChannelMemberValue,
                    RepositoryBundle()
                )

                // The 800 ms expand keeps the thumbnail visible and hides the badge while it
                // grows; the player replaces the thumbnail only when the animation ends.
                val animatorSet = AnimatorSet()
                animatorSet.animateHeightChange(
                    _viewBinding.thumbnailImage,
                    getExpandedSize(),
                    startHandler = {
                        _viewBinding.thumbnailImage.visibility = View.VISIBLE
                        _viewBinding.badgeView.visibility = View.GONE
                    },
                    endHandler = {
                        _viewBinding.thumbnailImage.visibility = View.GONE
                        _viewBinding.player.visibility = View.VISIBLE

                        delegate?.onMessageWillBeginPlayback(viewModel.message, this)?.let {
                            // Fast-forward is set only when a delegate exists and returns a value;
                            // otherwise the player keeps its current setting, and play is called
                            // in both cases.
                            _viewBinding.player.setFastForward(it)
                        }

                        _viewBinding.player.play()
                    }
                ).setDuration(800).start()
            }
        }
    }

    /**
     * The flag lives on the view model, so the fade runs once per view model even if the row is
     * bound again to a new binding.
     */
    private fun updateNotificationBackground(shouldShow: Boolean) {
        // Any later true emission goes to the else branch and hides the background at once instead
        // of fading it again.
        if (shouldShow && !viewModel.notificationBackgroundShown) {
            viewModel.notificationBackgroundShown = true
            _viewBinding.notificationBackgroundView.alpha = 1f
            _viewBinding.notificationBackgroundView.fadeOut(2000, 2500, {}, {})
        } else {
            _viewBinding.notificationBackgroundView.alpha = 0f
        }
    }

    /**
     * Reads the binding, so it must only be called after bind.
     */
    fun getMenuAnchor() : View {
        return _viewBinding.menuButton
    }

    /**
     * The view model's delegate is set before the observables are bound, so player callbacks
     * caused by those bindings already reach this item.
     */
    override fun bind(viewBinding: MessageListItemBinding, position: Int) {
        _viewBinding = viewBinding
        viewModel.delegate = this

        _viewBinding.uploadView.configure(lifecycleOwner, viewModel.uploadViewModel)

        configureClickListeners()
        configureObservables()
    }

    /**
     * Only wraps the inflated layout view in its binding; click listeners and observables are
     * wired later in bind.
     */
    override fun initialize(view: View): MessageListItemBinding {
        return MessageListItemBinding.bind(view)
    }
}
