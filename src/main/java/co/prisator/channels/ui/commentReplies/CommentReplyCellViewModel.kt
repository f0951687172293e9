/*
 * Adapts the generic MessageCellViewModel to a reply on a comment. The reply wrapper supplies the
 * message, wrapper and viewable, and its live data is mapped into the live message the base class
 * needs. Overrides fix the video type and analytics context for replies. Deletion and flag removal
 * are routed to reply-specific repository calls, each after an analytics event is logged.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.player.VideoType

class CommentReplyCellViewModel(
    channel: Channel,
    private val post: Post,
    private val currentChannelMember: ChannelMember,
    private val currentUser: User,
    private val comment: Message,
    private val commentReply: CommentReplyWrapper,
    private var _liveCommentReply: LiveData<CommentReplyWrapper>,
    _playingMessageId: LiveData<String?>?,
    _recentlyUploaded: LiveData<List<String>>,
    showNotificationBackground: Boolean,
    _inlineVideoPlayerViewModel: InlineVideoPlayerViewModel,
    _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf
) : MessageCellViewModel(
    message = commentReply.message,
    messageWrapper = commentReply,
    viewable = commentReply,
    channel = channel,
    currentChannelMemberValue = currentChannelMember,
    currentUserValue = currentUser,
    _liveMessage = _liveCommentReply.map { it.message },
    _liveMessageWrapper = _liveCommentReply,
    playingMessageId = _playingMessageId,
    _recentlyUploadedList = _recentlyUploaded,
    isNotificationBackgroundShown = showNotificationBackground,
    inlineVideoPlayerViewModel = _inlineVideoPlayerViewModel,
    _mainResourceProvider = _mainResourceProvider,
    _repositoryBundle = _repositoryBundle
) {

    override val videoType: VideoType = VideoType.REPLY_TO_COMMENT

    override val videoContext: VideoAnalytics.VideoContext = VideoAnalytics.VideoContext.REPLY

    // Analytics is sent before the repository call, so the event is logged whatever the deletion
    // outcome. completionHandler is passed to the repository unchanged.
    override fun delete(completionHandler: (Boolean) -> Unit) {
        ChannelsAnalytics.deleteReply(
            channel,
            commentReply.postId,
            commentReply.message,
            currentChannelMember.role
        )
        commentReplyRepository.deleteCommentReply(commentReply, completionHandler)
    }

    override fun deleteFlag(completionHandler: (Boolean) -> Unit) {
        // This reads currentChannelMemberValue from the base class, while delete reads the
        // constructor's currentChannelMember. Both were given the same member at construction.
        ChannelsAnalytics.messageFlagRemoved(channel, commentReply.message, currentChannelMemberValue.role)
        flagRepository.deleteCommentReplyFlag(commentReply, completionHandler)
    }
}
