/*
 * Drives the comment thread under one welcome in a channel, built on the shared messages-list base
 * class. Comments load through a query for this channel and welcome id. The base class's results
 * are then combined with a header flag, taken from the current user's membership, into
 * WelcomeCommentsViewSections. The list is therefore rebuilt whenever either of those changes.
 */
package co.prisator.channels.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundle
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.messagesListComponent.MessagesListViewModel
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.welcome.WelcomeCommentsSectionType.WelcomeCommentsList
import co.prisator.channels.ui.welcome.WelcomeCommentsSectionType.WelcomeMessageHeader
import co.prisator.channels.util.uploads.message.welcomeComment.WelcomeCommentUpload
import co.prisator.channels.util.uploads.message.welcomeComment.WelcomeCommentUploadService
import kotlinx.coroutines.Dispatchers

class WelcomeCommentsViewModel(
    val channel: Channel,
    currentChannelMemberValue: ChannelMember,
    currentUserValue: User,
    val welcomeId: String,
    pushInfo: PushInfo?,
    private val mainResourceProvider: MainResourceProviderIntf,
    private val _welcomeCommentProvider: WelcomeCommentResourceProviderIntf,
    override val uploadsReport: WelcomeCommentUploadService =
        ChannelsApplicationManager.uploadService.welcomeCommentUploadService,
    repositoryBundle: RepositoryBundleIntf = RepositoryBundle()
) : MessagesListViewModel<WelcomeCommentsViewSections,
        WelcomeCommentsSectionType,
        Message,
        WelcomeCommentUpload,
        WelcomeCommentUploadService>(
    channel,
    currentChannelMemberValue,
    currentUserValue,
    pushInfo,
    mainResourceProvider,
    repositoryBundle
) {

    /**
     * Looked up with the current user's id, and only resolved on first access.
     */
    private val welcome by lazy {
        welcomeRepository.getWelcome(channel.id, UserManager.currentUserId)
            .flatMap { it }
    }

    val _currentUserChannelMember by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel)
    }

    /**
     * The leader is the member whose user id matches the channel's userId.
     */
    val leader by lazy {
        channelMemberRepository.getChannelMember(channel, channel.userId)
    }

    /**
     * Reads the leader LiveData's current value, so this is null until that value has been set.
     */
    val leaderName get() = leader.value?.username

    // The welcome header is shown only to members who cannot edit the channel.
    val showWelcomeHeaderCell by lazy { _currentUserChannelMember.map { it?.canEditChannel == false } }

    override val headerTitle: MutableLiveData<String> by lazy {
        MutableLiveData(_welcomeCommentProvider.welcomeString)
    }

    /**
     * The liveData builder runs on the main dispatcher once it becomes active and emits a single
     * query for this welcome's comments.
     */
    override val queryExecutor: LiveData<QueryExecutor<Message>?> = liveData(Dispatchers.Main) {
        emit(welcomeCommentRepository.welcomeCommentsQuery(channel.id, welcomeId))
    }

    /**
     * Uses channelValue from the base class rather than the constructor's channel.
     */
    override val recorderViewModel: WelcomeCommentRecorderViewModel by lazy {
        WelcomeCommentRecorderViewModel(
            channelValue,
            welcomeId,
            mainResourceProvider,
            repositoryBundle
        )
    }

    /**
     * The welcome id is exposed to the base class as the parent id.
     */
    override val parentId: MutableLiveData<String> by lazy {
        MutableLiveData(welcomeId)
    }

    val welcomeMessageHeaderViewModel: WelcomeMessageHeaderViewModel by lazy {
        WelcomeMessageHeaderViewModel(channel, repositoryBundle)
    }

    /**
     * Whenever the header flag changes, switchMap drops the old results mapping and maps
     * itemsQueryResult again. For example, a null member gives null == false, which is false, so
     * the header is hidden while the comments still show.
     */
    override val sections by lazy {
        showWelcomeHeaderCell.switchMap { showHeader ->
            itemsQueryResult.map { messages ->
                WelcomeCommentsViewSections(
                    welcomeMessageHeader = WelcomeMessageHeader(showHeader, channel),
                    welcomeCommentsList = WelcomeCommentsList(messages.results)
                )
            }
        }
    }

    override val videoContext get() = VideoAnalytics.VideoContext.WELCOME_COMMENT

    /**
     * Each call builds a new cell view model. The wrapper carries the channel and welcome ids, so
     * the comment lookup and the inline player both address this comment inside this welcome.
     */
    fun getWelcomeCommentCellViewModel(model: Message): WelcomeCommentCellViewModel {
        val wrapper = WelcomeCommentWrapper(channel.id, welcomeId, model)
        return WelcomeCommentCellViewModel(
            channel,
            currentChannelMemberValue,
            currentUserValue,
            wrapper,
            welcomeCommentRepository.getWelcomeComment(wrapper).flatMap { it },
            getPlayingMessageId(),
            recentlyUploaded,
            showNotificationBackground(model),
            InlineVideoPlayerViewModel(wrapper, repositoryBundle),
            mainResourceProvider,
            repositoryBundle
        )
    }

    /**
     * Always false for welcome comments.
     */
    override val adminsCanDeleteMemberMessages get() = false
}
