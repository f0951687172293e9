/*
 * Adapts a QuestionCommentWrapper to the shared MessageCellViewModel cell. The wrapper is passed
 * to the base class as both viewable and messageWrapper, and its message is passed as the message.
 * The live wrapper is mapped to its message, so the base class gets updates for the same comment
 * both as a message and as a wrapper. The overrides send deletes to the question comment
 * repository, label video playback and analytics as QUESTION_COMMENT, and switch flagging off.
 */
package co.prisator.channels.ui.questionComment

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.QuestionCommentWrapper
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.player.VideoType
import co.prisator.channels.util.pass

/**
 * An entry in the question comment list.   This is a thin wrapper around a QuestionCommentWrapper.
 */
class QuestionCommentCellViewModel(
                                    channel: Channel,
                                    currentChannelMemberValue: ChannelMember,
                                    currentUserValue: User,
                                    val questionComment: QuestionCommentWrapper,
                                    _liveQuestionComment: LiveData<QuestionCommentWrapper>,
                                    _playingMessageId: LiveData<String?>?,
                                    _recentlyUploaded: LiveData<List<String>>,
                                    _inlineVideoPlayerViewModel: InlineVideoPlayerViewModel,
                                    showNotificationBackground: Boolean,
                                    _mainResourceProvider: MainResourceProviderIntf,
                                    _repositoryBundle: RepositoryBundleIntf) : MessageCellViewModel(
    message = questionComment.message,
    viewable = questionComment,
    messageWrapper = questionComment,
    channel = channel,
    currentChannelMemberValue = currentChannelMemberValue,
    currentUserValue = currentUserValue,
    _liveMessage = Transformations.map(_liveQuestionComment) { it.message },
    _liveMessageWrapper =  _liveQuestionComment,
    playingMessageId = _playingMessageId,
    _recentlyUploadedList = _recentlyUploaded,
    isNotificationBackgroundShown = showNotificationBackground,
    inlineVideoPlayerViewModel = _inlineVideoPlayerViewModel,
    _mainResourceProvider = _mainResourceProvider,
    _repositoryBundle = _repositoryBundle
) {

    // The whole wrapper is passed to deleteQuestionComment, not just its message. The completion
    // handler goes through unchanged, so the caller gets the repository's success value.
    override fun delete(completionHandler: (success: Boolean) -> Unit) {
        questionCommentRepository.deleteQuestionComment(questionComment, completionHandler)
    }

    // The player uses this to tell question comment videos apart from other message videos.
    override val videoType: VideoType = VideoType.QUESTION_COMMENT

    // Analytics events from this cell are reported under the QUESTION_COMMENT context.
    override val videoContext: VideoAnalytics.VideoContext = VideoAnalytics.VideoContext.QUESTION_COMMENT

    // Question comments are not flaggable here (see isFlaggableMessage), so this body does no
    // work.
    override fun deleteFlag(completionHandler: (flagged: Boolean) -> Unit) {
        pass
    }

    // This is a var that starts as false, so the cell starts out offering no flag action.
    override var isFlaggableMessage: Boolean = false
}
