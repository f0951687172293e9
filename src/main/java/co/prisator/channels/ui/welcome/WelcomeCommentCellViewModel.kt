/*
 * Adapts the shared message-cell behaviour to a comment posted on a welcome. The wrapped comment
 * supplies the static message, and the live comment is mapped down to its message for the parent
 * class. Only the video type, analytics context, flagging and deletion are changed here.
 */
package co.prisator.channels.ui.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.WelcomeCommentWrapper
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.player.VideoType
import co.prisator.channels.util.pass

/**
 * The same wrapper is passed in two parent parameter slots, and the parent receives both the
 * mapped live message and the raw live comment.
 */
class WelcomeCommentCellViewModel(
    channel: Channel,
    currentChannelMemberValue: ChannelMember,
    currentUserValue: User,
    val welcomeComment: WelcomeCommentWrapper,
    _liveWelcomeComment: LiveData<WelcomeCommentWrapper>,
    _playingMessageId: LiveData<String?>?,
    _recentlyUploaded: LiveData<List<String>>,
    showNotificationBackground: Boolean,
    _inlineVideoPlayerViewModel: InlineVideoPlayerViewModel,
    _mainResourceProvider: MainResourceProviderIntf,
    _repositoryBundle: RepositoryBundleIntf,
) : MessageCellViewModel(
    welcomeComment.message,
    welcomeComment,
    welcomeComment,
    channel, currentChannelMemberValue,
    currentUserValue,
    _liveWelcomeComment.map { it.message },
    _liveWelcomeComment,
    _playingMessageId, _recentlyUploaded,
    showNotificationBackground,
    _inlineVideoPlayerViewModel,
    _mainResourceProvider, _repositoryBundle
) {

    override val videoType: VideoType
        get() = VideoType.WELCOME_COMMENT

    override val videoContext: VideoAnalytics.VideoContext
        get() = VideoAnalytics.VideoContext.WELCOME_COMMENT

    // Flagging is turned off for this cell type, which is consistent with deleteFlag doing
    // nothing.
    override val isFlaggableMessage: Boolean
        get() = false

    // completionHandler is never called here, so callers waiting on it get no result.
    override fun deleteFlag(completionHandler: (Boolean) -> Unit) = pass

    // Deletion goes through the welcome-comment repository and passes the caller's handler
    // straight through.
    override fun delete(completionHandler: (Boolean) -> Unit) {
        welcomeCommentRepository.deleteWelcomeComment(welcomeComment, completionHandler)
    }
}
