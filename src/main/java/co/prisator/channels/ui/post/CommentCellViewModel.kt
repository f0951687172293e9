/*
 * Adapts the shared message cell view model to a single comment. It hands the base class the
 * comment's message, the same wrapper for two of its parameters, and a live message stream derived
 * from the live comment. It fixes the video type and analytics context to comment. Its delete and
 * delete-flag actions each log an analytics event first, then hand the request to a repository,
 * whose completion handler reports the result.
 */
package co.prisator.channels.ui.post

import androidx.lifecycle.LiveData
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.player.VideoType

class CommentCellViewModel(
    channel: Channel,
    private val currentChannelMember: ChannelMember,
    private val currentUser: User,
    private val _comment: CommentWrapper,
    _liveComment: LiveData<CommentWrapper>,
    _playingMessageId: LiveData<String?>?,
    _recentlyUploaded: LiveData<List<String>>,
    _inlineVideoPlayerViewModel: InlineVideoPlayerViewModel,
    showNotificationBackground: Boolean,
    _mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf
) : MessageCellViewModel(
    _comment.message,
    _comment,
    _comment,
    channel,
    currentChannelMember,
    currentUser,
    _liveComment.flatMap { it.message },
    _liveComment,
    _recentlyUploadedList = _recentlyUploaded,
    playingMessageId = _playingMessageId,
    inlineVideoPlayerViewModel = _inlineVideoPlayerViewModel,
    isNotificationBackgroundShown = showNotificationBackground,
    _mainResourceProvider = _mainResourceProvider,
    _repositoryBundle = repositoryBundle
) {

    override val videoType = VideoType.COMMENT
    override val videoContext = VideoAnalytics.VideoContext.COMMENT

    override fun delete(completionHandler: (Boolean) -> Unit) {
        // The event is logged before the repository call, so it is recorded whether or not the
        // delete succeeds.
        ChannelsAnalytics.deleteComment(channel, _comment.postId, _comment.message, currentChannelMember.role)
        commentRepository.deleteComment(_comment, completionHandler)
    }

    override fun deleteFlag(completionHandler: (Boolean) -> Unit) {
        // The role comes from currentChannelMemberValue, a base-class member, while delete reads
        // the currentChannelMember constructor argument.
        ChannelsAnalytics.messageFlagRemoved(channel, _comment.message, currentChannelMemberValue.role)
        flagRepository.deleteCommentFlag(_comment, completionHandler)
    }
}
