/*
 * Supplies the data behind a post header: live streams for the post's message, its creator's
 * channel member record and its thumbnail URL, plus the video player and overlay view models for
 * the post's media. The three streams chain from one source: the message stream feeds the creator
 * lookup, and a completed thumbnail upload feeds the URL lookup. Viewer updates, emoji reactions
 * and analytics events each run in their own coroutine on the view model scope. These coroutines
 * fetch fresh copies of the post message and the current user's membership before acting.
 */
package co.prisator.channels.ui.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.RepositoryViewModel
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.filter
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.player.PlayerOverlayResourceProviderIntf
import co.prisator.channels.ui.player.PlayerOverlayViewModel
import co.prisator.channels.ui.player.VideoPlayerViewModel
import co.prisator.channels.ui.profileImage.ProfileImageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostHeaderViewModel(
    val channel: Channel,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    var post: Post,
    val postMessage: PostMessageWrapper,
    private val _fromPush: Boolean,
    val playerOverlayResourceProvider: PlayerOverlayResourceProviderIntf,
    val mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : RepositoryViewModel(repositoryBundle) {

    private val _disposeBag = DisposeBag()

    /**
     * Built on first access from whatever `post` holds then; assigning `post` later does not
     * rebuild this stream.
     */
    val _postMessage: LiveData<PostMessageWrapper> by lazy {
        postMessageRepository.getPostMessage(post).flatMap { it }
    }

    /**
     * Each new message emission swaps to a fresh lookup keyed by the message's creator, so a
     * changed creatorId replaces the old member source.
     */
    val channelMember: LiveData<ChannelMember> by lazy {
        _postMessage.switchMap { postMessage ->
            channelMemberRepository.getChannelMember(channel, postMessage.message.creatorId)
        }.flatMap { it }
    }

    /**
     * Emissions whose thumbnail upload is unfinished are dropped, and repeated identical URLs are
     * suppressed, so observers see each distinct URL once.
     */
    val thumbUrl: LiveData<String> by lazy {
        _postMessage
            .filter { it.message.thumbUploadComplete }
            .switchMap { postMessage ->
                itemCache.getThumbnailUrl(postMessage)
            }.flatMap { it }.distinctUntilChanged()
    }

    /**
     * Built from the constructor's message wrapper, not the live stream; background audio stays
     * off when the channel has no settings.
     */
    val mediaRequest: MediaRequest by lazy {
        MediaRequest(
            channel = channel,
            mediaType = MediaType.VIDEO,
            messageWrapper = postMessage,
            cacheable = postMessage,
            allowBackgroundAudio = channel.settings?.postBackgroundAudio ?: false,
            title = post.title,
            description = post.description,
            videoContext = VideoAnalytics.VideoContext.POST
        )
    }

    /**
     * Created eagerly, so reading `channelMember` here forces the lazy message and member streams
     * to be built during construction.
     */
    val profileImageViewModel: ProfileImageViewModel =
        ProfileImageViewModel(channel, channelMember, true, repositoryBundle)

    fun getPostMessageVideoPlayerViewModel(
        completionHandler: (
            videoPlayerViewModel: VideoPlayerViewModel,
            playerOverlayViewModel: PlayerOverlayViewModel
        ) -> Unit
    ) = viewModelScope.launch(Dispatchers.Main) {
        // Autoplay is on when the current user has no viewer record for this message or the post
        // was opened from a push. The player is built first because the overlay reads its video
        // length, and the callback runs on the main dispatcher after the lookup.
        viewerRepository.getViewerSynchronous(postMessage, UserManager.currentUserId).let { viewer ->
            VideoPlayerViewModel(
                shouldAutoPlay = (viewer == null || _fromPush),
                currentChannelMember = currentChannelMemberValue,
                repositoryBundle = repositoryBundle,
                mediaRequest = mediaRequest,
                mainResourceProvider = mainResourceProvider
            ).let { videoPlayerViewModel ->
                PlayerOverlayViewModel(
                    channel = channel,
                    post = post,
                    channelMember = channelMember,
                    _videoLength = videoPlayerViewModel.videoLength,
                    _mainResourceProvider = mainResourceProvider,
                    _playerOverlayResourceProvider = playerOverlayResourceProvider,
                    _repositoryBundle = repositoryBundle
                ).let { playerOverlayViewModel ->
                    completionHandler(videoPlayerViewModel, playerOverlayViewModel)
                }
            }
        }
    }

    fun logPlayPostEvent(isPhoto: Boolean) = viewModelScope.launch {
        val channelMember = channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
        ChannelsAnalytics.playPost(
            channel = channel,
            postId = postMessage.postId,
            role = channelMember?.role,
            isPhoto = isPhoto
        )
    }

    fun logVideoPlaybackInitiated() = viewModelScope.launch {
        val channelMember = channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
        VideoAnalytics.videoPlaybackInitiated(
            VideoAnalytics.VideoContext.POST, channel, postMessage.message, channelMember?.role
        )
    }

    /**
     * Releases the repository bundle's resources and the dispose bag after the base cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        repositoryBundle.onCleared()
        _disposeBag.clear()
    }

    /**
     * Invalidates this message's cached video after a playback error.
     */
    fun onPlayError() {
        itemCache.invalidateVideoCache(postMessage)
    }

    /**
     * Records a view only when both the stored message and the current user's membership are
     * found; otherwise nothing is updated, logged or cancelled.
     */
    fun updateViewer() = viewModelScope.launch {
        val pm = postMessageRepository.getPostMessageSynchronous(channel.id, post.id)
        val cm = channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)
        if (pm != null && cm != null) {
            // update viewer.
            viewerRepository.updateViewer(pm, isObserver = cm.isObserver, viewerId = UserManager.currentUserId)
            // Starts a separate coroutine, which fetches the member again for the event's role; a
            // null isPhoto is logged as false.
            logPlayPostEvent(isPhoto = pm.message.isPhoto ?: false)
            mainResourceProvider.cancelAllNotificationsForMessage(pm.messageId)
        }
    }

    fun updateViewerEmoji(emoji: String) = viewModelScope.launch {
        ChannelsAnalytics.postReaction(channel, postMessage.postId, emoji)
        // Get postMessage
        val pm = postMessageRepository.getPostMessageSynchronous(channel.id, post.id) ?: return@launch
        // Get viewer
        val viewer = viewerRepository.getViewerSynchronous(pm, UserManager.currentUserId) ?: return@launch
        // increment emoticon count
        val emojis = viewer.emojis?.toMutableMap() ?: mutableMapOf(emoji to 1)
        // With no existing map, the fallback above already holds the emoji at 1 and this block is
        // skipped. Otherwise the copied map's count is incremented, e.g. {"a":2} becomes {"a":3}
        // for "a", or gains "b":1 for "b".
        viewer.emojis?.let {
            val count = it[emoji]?.plus(1) ?: 1
            emojis[emoji] = count
        }
        // Send viewer
        channelMemberRepository.getCurrentUserChannelMemberSynchronous(channel)?.let {
            // Runs only if the current user is a member of the channel; the member value itself is
            // not used.
            viewerRepository.updatePostViewer(pm, emojis, emoji, UserManager.currentUserId)
        }
    }
}
