/*
 * Holds the state for a screen showing one comment on a post together with its replies. A single
 * comment id in a MutableLiveData drives everything: the comment, its author's channel member, the
 * header title, the replies count text and the replies query are all derived from it through
 * switchMap and map. The sections LiveData joins the comment, the count text and the query results
 * into the three sections the list shows. Uploads in progress are matched to the current comment
 * by id, and a pending top-level comment upload adds to the upload count. When no comment is set,
 * the recorder, video context and record context target a new comment rather than a reply.
 */
package co.prisator.channels.ui.commentReplies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.PushInfo
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.combine
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryExecutor
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.ui.customViews.bindableItems.HeaderViewItemText
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.messagesListComponent.MessagesListViewModel
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.post.CommentCellViewModel
import co.prisator.channels.ui.recorder.RecorderState
import co.prisator.channels.ui.recorder.VideoRecorderViewModel
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.message.comment.CommentUpload
import co.prisator.channels.util.uploads.message.comment.CommentUploadService
import co.prisator.channels.util.uploads.message.commentReply.CommentReplyUpload
import co.prisator.channels.util.uploads.message.commentReply.CommentReplyUploadService

class CommentRepliesViewModel(
    val channel: Channel,
    val post: Post,
    currentChannelMember: ChannelMember,
    private val currentUser: User,
    commentValue: CommentWrapper?,
    pushInfo: PushInfo?,
    private val _commentResourceProvider: CommentResourceProviderIntf,
    private val mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf,
    private val _commentsUploadService: CommentUploadService = ChannelsApplicationManager.uploadService.commentUploadService,
    override val uploadsReport: CommentReplyUploadService = ChannelsApplicationManager.uploadService.commentReplyUploadService
) : MessagesListViewModel<CommentRepliesViewSections, CommentRepliesSectionType, Message, CommentReplyUpload, CommentReplyUploadService>(
    channel, currentChannelMember, currentUser, pushInfo, mainResourceProvider, repositoryBundle
) {

    // Setting a new comment also pushes its id into the live comment id
    var commentValue: CommentWrapper? = commentValue
        set(newComment) {
            field = newComment
            // Observers only react to a real change, because liveCommentId applies
            // distinctUntilChanged. Setting null leads to a null query executor.
            _liveCommentId.value = newComment?.messageId
        }

    /**
     * Starts with the id of the comment given at construction, or null when there is none.
     */
    val _liveCommentId by lazy { MutableLiveData(commentValue?.messageId) }
    val liveCommentId : LiveData<String?> by lazy { _liveCommentId.distinctUntilChanged() }

    /**
     * This is a plain initializer, so it forces the two lazy properties above as soon as the
     * object is built.
     */
    override val parentId: LiveData<String?> = liveCommentId

    val comment : LiveData<CommentWrapper?> by lazy {
        // The repository is queried again each time the id changes, and the previous source is
        // dropped.
        liveCommentId.switchMap { commentRepository.getComment(post, it) }
    }

    val channelMember by lazy {
        // With no comment, the current user's membership is used, so the header names the person
        // who is composing.
        comment.switchMap {
            if(it != null) {
                channelMemberRepository.getChannelMember(channel, it.message.creatorId)
            }
            else {
                channelMemberRepository.getCurrentUserChannelMember(channel)
            }
        }.flatMap { it }
    }

    override val headerTitle: LiveData<String> by lazy {
        channelMember.map {
            // A missing username is formatted as an empty string, not as "null".
            _commentResourceProvider.headerTitle.format(it.username?:"")
        }
    }

    val repliesCountText : LiveData<String> by lazy {
        comment.map {
            // Both a missing count and a zero count give an empty string, which later hides the
            // replies header.
            getRepliesCount(it?.message?.repliesCount) ?: ""
        }
    }

    override val uploadsCount : LiveData<Int>
        get() = combine(super.uploadsCount, commentUpload, comment).map {
            val inlineCount = it.first
            val upload = it.second
            val comment = it.third

            //don't add the comment upload if we have a comment
            val uploadCount = if(comment == null && upload != null) 1 else 0
            inlineCount + uploadCount
        }

    override val queryExecutor : LiveData<QueryExecutor<Message>?> by lazy {
        // Comment edits that keep the same id do not rebuild the query. A null id gives a null
        // executor, so no replies are loaded.
        comment.map{ it?.messageId }.distinctUntilChanged().map {
            if(it != null) commentReplyRepository.commentRepliesQuery(post, it) else null
        }
    }

    //region Uploads
    val allComentUploads : LiveData<List<CommentUpload>> by lazy {
        // Comment uploads are keyed by the post id, because comments are children of the post.
        _commentsUploadService.uploadsForParentId(post.id)
    }

    val commentUpload : LiveData<CommentUpload?> by lazy {
        combine(liveCommentId, allComentUploads).map {
            val commentId = it.first
            val uploads = it.second

            // This gives null when no upload matches, including the case where the comment id is
            // null and every upload has an id.
            uploads.firstOrNull {
                it.id == commentId
            }
        }
    }
    //endregion

    override val recorderViewModel: VideoRecorderViewModel by lazy {
        // The lazy block runs only once, so it uses commentValue as it was at first access. Later
        // changes through the setter do not reach the recorder.
        CommentReplyRecorderViewModel(channelValue, post, commentValue, mainResourceProvider, repositoryBundle, getRecordContext())
    }

    override val sections: LiveData<CommentRepliesViewSections> by lazy {
        // The sections are rebuilt whenever the comment, the count text or the query results
        // change.
        comment.switchMap { comment ->
            repliesCountText.switchMap { repliesCountText ->
                itemsQueryResult.map { items ->
                    //comment section
                    val commentSection = CommentRepliesSectionType.Comment(comment)

                    //replies header, which follows the live count (the diffable item is bound once)
                    val repliesHeaderText = HeaderViewItemText(this@CommentRepliesViewModel.repliesCountText, MutableLiveData(""))
                    // The header is shown only for a non-empty count text. A count of 0 or null
                    // gives "", so the header is hidden.
                    val repliesHeaderSection = CommentRepliesSectionType.CommentRepliesHeader(repliesHeaderText, repliesCountText.count() > 0)

                    //replies list
                    val replies = items.results
                    val repliesSection = CommentRepliesSectionType.CommentRepliesList(replies)

                    CommentRepliesViewSections(commentSection, repliesHeaderSection, repliesSection)
                }
            }
        }
    }

    override val videoContext: VideoAnalytics.VideoContext get() {
        // A null comment means the recording will be a top-level comment. Otherwise it is a reply.
        return if(commentValue == null) VideoAnalytics.VideoContext.COMMENT else VideoAnalytics.VideoContext.REPLY
    }

    fun getRecordContext(): RecordContext {
        return if(commentValue == null) RecordContext.COMMENT else RecordContext.COMMENT_REPLY
    }

    //region ViewModels
    fun createCommentCellViewModel(comment: CommentWrapper): CommentCellViewModel {
        val showBackground = showNotificationBackground(comment.message)
        val liveComment = commentRepository.getComment(comment).flatMap { it }
        val inlineVideoPlayerViewModel = InlineVideoPlayerViewModel(comment, repositoryBundle)
        return CommentCellViewModel(channel, currentChannelMemberValue, currentUser, comment, liveComment, getPlayingMessageId(), recentlyUploaded, inlineVideoPlayerViewModel, showBackground, mainResourceProvider, repositoryBundle)
    }

    fun getReplyCellViewModel(reply: Message): MessageCellViewModel {
        // commentValue must be set here. The !! throws if this is called while no comment is
        // present.
        val commentIdWrapper = CommentReplyWrapper(channel.id, post.id, commentValue!!.messageId, reply)
        val comment = commentReplyRepository.getCommentReply(commentIdWrapper).flatMap { it }
        val inlineVideoPlayerViewModel = InlineVideoPlayerViewModel(commentIdWrapper, repositoryBundle)
        val showNotificationBackground = showNotificationBackground(reply)

        return CommentReplyCellViewModel(channel, post, currentChannelMemberValue, currentUser, commentValue!!.message, commentIdWrapper, comment, getPlayingMessageId(), recentlyUploaded, showNotificationBackground, inlineVideoPlayerViewModel, mainResourceProvider, repositoryBundle)
    }
    //endregion Cell Models

    //region Utilities
    fun getRepliesCount(repliesCount: Int?): String? {
        if(repliesCount == null)
            return null

        // For example, a count of 3 formats the string returned by getRepliesString(3) with 3. A
        // count of 0 gives "".
        return if(repliesCount == 0) "" else mainResourceProvider.getRepliesString(repliesCount).format(repliesCount)
    }
    //endregion

    //region Analytics
    fun trackPlayComment(message: Message) {
        // Each tracker reports the event with the current channel member's role.
        ChannelsAnalytics.playComment(channel, message, currentChannelMemberValue.role)
    }

    fun trackPlayReply(message: Message) {
        ChannelsAnalytics.playReply(channel, currentChannelMemberValue.role, message)
    }

    fun trackRecordReply(recorderState: RecorderState) {
        ChannelsAnalytics.recordReply(channel, recorderState, currentChannelMemberValue.role)
    }

    fun trackRecordComment(recorderState: RecorderState) {
        ChannelsAnalytics.recordComment(channel, recorderState, currentChannelMemberValue.role)
    }
    //endregion Analytics
}
