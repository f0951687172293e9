package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UnviewedViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.Viewable
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.ChannelMemberRole
import co.prisator.channels.models.ChannelStatus
import co.prisator.channels.models.Flag
import co.prisator.channels.models.Message
import co.prisator.channels.models.User
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.models.messages.ActionableMessageWrapper
import co.prisator.channels.ui.customViews.UploadViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.player.InlineVideoPlayerViewModelDelegate
import co.prisator.channels.ui.player.VideoType
import co.prisator.channels.util.cache.Cacheable
import co.prisator.channels.util.uploads.ChannelsUploadService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import player.PlayerError

/**
 * Base view model for a single message cell in a list.
 */
abstract class MessageCellViewModel(
    val message: Message,
    val messageWrapper: ActionableMessageWrapper,
    private val viewable: Viewable,
    val channel: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,

    // internal live data
    _liveMessage: LiveData<Message>,
    private val _liveMessageWrapper: LiveData<out ActionableMessageWrapper>,

    // parent live data
    val playingMessageId: LiveData<String?>?,
    val _recentlyUploadedList: LiveData<List<String>>,
    isNotificationBackgroundShown: Boolean,

    // dependencies
    val inlineVideoPlayerViewModel: InlineVideoPlayerViewModel,
    val _mainResourceProvider: MainResourceProviderIntf,
    val _repositoryBundle: RepositoryBundleIntf,

    private val uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService

) : UnviewedViewModel(viewable, _repositoryBundle), InlineVideoPlayerViewModelDelegate {

    private var _videoUrl: String? = null

    var notificationBackgroundShown: Boolean = false

    /**
     * Is equal to [messageWrapper] until new data are received, or
     * until the repository layer hasn't processed the initial data point.
     */
    val cacheable: Cacheable
        get() = _liveMessageWrapper.value ?: messageWrapper

    /**
     * Receives the player and cell events forwarded by this view model.
     */
    var delegate: MessageCellViewModelDelegate? = null

    /**
     * ChannelMember who actually created the message
     *
     * Switchmaps on [_liveMessage] so that each time a new message comes in (for example, as a reply),
     * the appropriate [ChannelMember] is mapped to that new message.
     */
    val messageChannelMember: LiveData<ChannelMember> by lazy {
        Transformations.switchMap(_liveMessage) { liveMessage ->
            channelMemberRepository.getChannelMember(channel, liveMessage)
        }.flatMap { it }
    }

    val messageChannelMemberValue: ChannelMember?
        get() = messageChannelMember.value

    val liveViewer: LiveData<Viewer?> by lazy {
        Transformations.switchMap(_liveMessageWrapper) { wrapper ->
            viewerRepository.getViewer(wrapper, UserManager.currentUserId)
        }
    }

    val hasViewedMessage: LiveData<Boolean> by lazy {
        Transformations.switchMap(_liveMessageWrapper) { wrapper -> HasViewedMessageSwitch<ActionableMessageWrapper, LiveData<Boolean>>(this).apply(wrapper) }
    }

    val contentBackgroundColor: LiveData<Int> by lazy {
        // With badgingV2, unviewed content is blue and viewed content is white. Without it, viewed
        // messages are blue and unviewed ones are yellow.
        if (FeatureManager.badgingV2.enabled) {
            Transformations.map(hasUnviewedContent) { hasUnviewedContent: Boolean ->
                if (hasUnviewedContent) {
                    R.color.transparent_blue
                } else {
                    android.R.color.white
                }
            }
        } else {
            Transformations.map(hasViewedMessage) { hasViewedMessage: Boolean ->
                if (hasViewedMessage) {
                    R.color.transparent_blue
                } else {
                    R.color.yellow
                }
            }
        }
    }

    val date: LiveData<String> by lazy {
        Transformations.map(_liveMessage) { liveMessage ->
            getDate(liveMessage)
        }
    }

    val showNotificationBackground: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>(isNotificationBackgroundShown)
    }

    /**
     * Switchmaps on [_liveMessage] so that each time a new message comes in (for example,
     * as a reply or some other update), user role is calculated.
     */
    val shouldShowLeaderUi: LiveData<Boolean> by lazy {
        // The result depends only on whether the creator is the channel's user. Mapping over
        // [messageChannelMember] makes it emit only after the creator's member has loaded.
        Transformations.switchMap(_liveMessage) { liveMessage ->
            Transformations.map(messageChannelMember) { messageChannelMember ->
                liveMessage.creatorId == channel.userId
            }
        }
    }

    /**
     * Switchmaps on [_liveMessage] so that each time a new message comes in (for example,
     * as a reply or some other update), user role is calculated.
     */
    val shouldShowMemberUi: LiveData<Boolean> by lazy {
        // True only when the creator's user exists and is the current user.
        Transformations.switchMap(_liveMessage) { liveMessage ->
            Transformations.map(userRepository.getUser(liveMessage.creatorId)) { user ->
                user != null && liveMessage.creatorId == UserManager.currentUserId
            }
        }
    }

    val creatorName: LiveData<String> by lazy {
        Transformations.map(messageChannelMember) { messageChannelMember: ChannelMember? ->
            if (messageChannelMember != null && messageChannelMember.username != null) {
                messageChannelMember.username
            } else {
                ""
            }
        }
    }

    val isCurrentUsersMessage: LiveData<Boolean> by lazy {
        Transformations.map(_liveMessage) { liveMessage ->
            liveMessage.creatorId == UserManager.currentUserId
        }
    }

    /**
     * The current user's channel member for [channel], taken from the repository.
     */
    val _currentUserChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel).flatMap { it }
    }

    val showManageMemberMenuOption: LiveData<Boolean> by lazy {
        Transformations.switchMap(_liveMessage) { message -> Transformations.map(_currentUserChannelMember.canEditChannel, ShowManageMemberMenuOptionMapper(message)) }
    }

    val repliesCount: LiveData<String> by lazy {
        Transformations.switchMap(_liveMessage) { liveMessage ->
            Transformations.map(MutableLiveData(liveMessage.repliesCount)) { count ->
                getRepliesCount(
                    count
                )
            }
        }
    }

    val shouldShowDeleteButton: LiveData<Boolean> by lazy {
        ShouldShowDeleteButtonProvider(_liveMessage, this)()
    }

    val showDeleteMenuOption: LiveData<Boolean> by lazy {
        Transformations.switchMap(_currentUserChannelMember.canEditChannel, ShowDeleteMenuOptionSwitchMap(this))
    }

    val showSaveVideoMenuOption: LiveData<Boolean> by lazy {
        Transformations.map(_currentUserChannelMember.canEditChannel) { canEditChannel -> SaveVideoMenuMapper(this).apply(canEditChannel) as Boolean }
    }

    /**
     * Subclasses override this to hide the flag option for their messages.
     */
    open val isFlaggableMessage: Boolean = true

    val thumbUrl : LiveData<String> by lazy {
        Transformations.switchMap(messageChannelMember) { messageChannelMember ->
            Transformations.switchMap(flagRepository.getAnyFlag(messageWrapper)) {
                // Recomputed whenever the flag changes; audio-only messages show the creator's photo.
                @Suppress("UNCHECKED_CAST") (ThumbUrlSwitchMap(this).apply(messageChannelMember) as LiveData<String>)
            }
        }
    }

    val uploadViewModel: UploadViewModel by lazy {
        UploadViewModel(
            Transformations.map(_liveMessageWrapper) { wrapper -> wrapper.messageId },
            Transformations.map(_liveMessageWrapper) { wrapper -> wrapper },
            _mainResourceProvider,
            UploadViewModel.UploadContext.COMMENT,
            repositoryBundle
        )
    }

    /**
     * True while the message is flagged: users who can edit the channel see anyone's flag, others
     * their own.
     */
    val shouldShowFlagButton: LiveData<Boolean> by lazy {
        Transformations.map(Transformations.switchMap(_liveMessageWrapper) { wrapper ->
            @Suppress("UNCHECKED_CAST") (ShouldShowFlagButtonSwitchMap(this).apply(wrapper) as LiveData<Flag?>)
        }, ShouldShowFlagButtonMapper())
    }

    val showFlagMenuOption: LiveData<Boolean> by lazy {
        // Offered only for flaggable messages, to users who cannot edit the channel, on messages
        // they did not create, while the user's own flag does not stand.
        Transformations.switchMap(_currentUserChannelMember.canEditChannel, ShowFlagMenuOptionSwitchMap(this, _liveMessage))
    }

    val showRemoveFlagMenuOption: LiveData<Boolean> by lazy {
        Transformations.map(Transformations.switchMap(_liveMessageWrapper) { wrapper ->
            @Suppress("UNCHECKED_CAST") (RemoveFlagSwitchMap(this).apply(wrapper) as LiveData<Any?>)
        }) { spam -> spam != null }
    }

    val showViewProfileMenuOption: LiveData<Boolean> by lazy {
        Transformations.map(_liveMessage) { liveMessage -> liveMessage.audioOnly != true }
    }

    val isLikedByCurrentUser: LiveData<Boolean> by lazy {
        Transformations.switchMap(_liveMessageWrapper) { wrapper ->
            Transformations.map(likeRepository.getLike(UserManager.currentUserId, wrapper), { it != null })
        }
    }

    val isLiked: LiveData<Boolean> by lazy {
        Transformations.map(_liveMessageWrapper) { wrapper -> (wrapper.message.likesCount ?: 0) > 0 }
    }

    val showLikedByMenuOption: LiveData<Boolean> by lazy {
        // A liked message offers the liked-by list to leaders, and to a member on their own
        // message. An unliked one offers it to nobody.
        Transformations.switchMap(isLiked) { isLiked: Boolean ->
            Transformations.switchMap(
                _currentUserChannelMember
            ) { channelMember ->
                if (channelMember?.role == ChannelMemberRole.LEADER) MutableLiveData(isLiked)
                else ShowLikedByMenuOptionSwitchMap(this).apply(isLiked)
            }
        }
    }

    /**
     * Should show the like button if:
     * 1. The message is likable
     * 2. Not showing upload progress
     * 3. The current user is an accepted member of the channel
     */
    val shouldShowLikeButton: LiveData<Boolean> by lazy {
        // The upload state is read when the wrapper or the member emits, so a finished upload
        // shows up only on the next emission.
        Transformations.switchMap(_liveMessageWrapper) { wrapper ->
            Transformations.map(
                _currentUserChannelMember
            ) { channelMember ->
                isLikable &&
                        uploadService.uploadProgress(wrapper.messageId) == null &&
                        channelMember != null &&
                        channelMember.hasActiveStatus
            }
        }
    }

    /**
     * Subclasses override this to hide the like button.
     */
    open val isLikable: Boolean
        get() = true

    /**
     * Should enable the like button if:
     * 1. The channel has not been closed
     */
    val isLikeButtonEnabled: LiveData<Boolean> by lazy {
        Transformations.switchMap(_liveMessageWrapper) { wrapper ->
            Transformations.map(
                channelRepository.getChannel(wrapper.channelId)
            ) { channel -> channel == null || channel.status != ChannelStatus.CLOSED }
        }
    }

    val likedImageRes: LiveData<Int> by lazy {
        Transformations.switchMap(isLiked) { isLiked: Boolean ->
            Transformations.map(
                shouldShowLikeButton
            ) { shouldShowLikeButton ->
                when {
                    // When the like button is shown, the in-message drawables are used; otherwise
                    // the 15dp drawables show the like state.
                    shouldShowLikeButton -> if (isLiked) R.drawable.in_message_like_active else R.drawable.in_view_like_inactive
                    isLiked -> {
                        R.drawable.ic_liked_15dp
                    }
                    else -> {
                        R.drawable.ic_like_inactive_proxima_soft_15dp
                    }
                }
            }
        }
    }

    abstract val videoType: VideoType

    abstract val videoContext: VideoAnalytics.VideoContext

    init {
        // Registers this view model for player callbacks before anything else, so no player event
        // reaches a half-built cell.
        inlineVideoPlayerViewModel.setDelegate(this)

        // At this point [cacheable] is usually the constructor's [messageWrapper], because the
        // live wrapper may not have emitted yet.
        downloadToCache()
    }

    fun downloadToCache() {
        itemCache.downloadToCache(cacheable)
    }

    fun flagAsInappropriate() {
        // The analytics event is logged before the flag request and does not depend on its result.
        ChannelsAnalytics.messageFlagged(channel, messageWrapper.message, currentChannelMemberValue.role)
        flagRepository.flag(messageWrapper) { }
    }

    fun markAsWatched() {
        // Records the view with the member's observer status, then clears any notifications for
        // this message.
        viewerRepository.updateViewer(
            messageWrapper,
            currentChannelMemberValue.isObserver,
            UserManager.currentUserId
        )
        _mainResourceProvider.cancelAllNotificationsForMessage(messageWrapper.messageId)
    }

    fun getVideoUrl(completionHandler: (String) -> Unit): Job {
        // Runs on the main dispatcher, so completionHandler is always called on the main thread.
        return viewModelScope.launch(Dispatchers.Main) {
            // The URL is fetched at most once per view model and reused afterwards; it is fetched
            // again only while it is still null or empty.
            if (_videoUrl.isNullOrEmpty()) {
                _videoUrl = itemCache.videoUrlSynchronous(cacheable)
            }
            completionHandler(_videoUrl as String)
        }
    }

    fun like() {
        likeRepository.toggleLike(UserManager.currentUserId, messageWrapper)
    }

    // The play_full_screen button in view should only start full screen playback
    // if Message is currently selected
    override fun onPlayFullscreen() {
        // A null playingMessageId, or one naming another message, means the tap is ignored.
        if (playingMessageId?.value == message.id) {
            delegate?.onPlayFullscreen(messageChannelMemberValue, messageWrapper)
        }
    }

    override fun onPlaybackComplete() {
        delegate?.onPlaybackComplete()
    }

    override fun onPlayerError(error: PlayerError) {
        delegate?.onPlayerError(error)
        // The delegate hears about the error first, then the cached video for [cacheable] is
        // discarded.
        itemCache.invalidateVideoCache(cacheable)
    }

    override fun onPlayerPaused(isPaused: Boolean) {
        delegate?.onPlayerPaused(isPaused)
    }

    override fun onCloseClicked() {
        delegate?.onCloseClicked()
    }

    abstract fun deleteFlag(completionHandler: (Boolean) -> Unit)

    /**
     * The abstract method declared here can be used to call different deletion methods needed
     * by MessageCellViewModel subclasses.
     */
    abstract fun delete(completionHandler: (Boolean) -> Unit)

    /**
     * Creates the text being displayed at the bottom of each thread item.
     */
    fun getRepliesCount(count: Int?): String {
        // Null and zero both give an empty label. For example, count 3 formats the string returned
        // by getRepliesString(3) with 3.
        if (count != null) {
            return if (count == 0) {
                ""
            } else {
                String.format(_mainResourceProvider.getRepliesString(count), count)
            }
        }
        return ""
    }

    fun getDate(message: Message): String {
        val createdAt = message.createdAt
        // A message without createdAt, or a date the formatter cannot format, shows an empty
        // string.
        return if (createdAt != null)
            _mainResourceProvider.dateFormatter.formatDateTimeDot(createdAt) ?: ""
        else ""
    }
}
