/*
 * Builds the data for a single post's playback screen by deriving LiveData from repositories
 * (post, post message, attachments, comments, viewers, channel membership, pending comment
 * uploads) and merging them into the PostPlaybackViewSections that the diffable base class
 * renders. Most streams are lazy and hang off three roots: _livePost, _postMessage and
 * currentUserChannelMember. The init block and the non-lazy parentId are the exceptions and are
 * created during construction. Factory methods build child view models for comment cells, the
 * header and viewers, all sharing this repositoryBundle, which onCleared releases together with
 * the dispose bag.
 */
package co.prisator.channels.ui.post

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.DisposeBag
import co.prisator.channels.datalayer.FeatureManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.datalayer.queryExecutor.QueryResult
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.User
import co.prisator.channels.models.Viewer
import co.prisator.channels.models.canEditChannel
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.customViews.bindableItems.HeaderViewItemText
import co.prisator.channels.ui.diffable.DiffableViewModel
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.player.InlineVideoPlayerViewModel
import co.prisator.channels.ui.player.PlayerOverlayResourceProviderIntf
import co.prisator.channels.ui.viewer.PostViewerViewModel
import co.prisator.channels.util.uploads.message.comment.CommentUpload
import co.prisator.channels.util.uploads.message.comment.CommentUploadService

/**
 * The channel and repositoryBundle parameters go to the DiffableViewModel base. _uploadsReport
 * defaults to the application-wide comment upload service.
 */
class PostViewModel(
    channel: Channel,
    post: Post,
    val currentChannelMemberValue: ChannelMember,
    val currentUserValue: User,
    val postMessageValue: PostMessageWrapper,
    private val _fromPush: Boolean,
    private val _postResourceProvider: PostResourceProviderIntf,
    private val _mainResourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf,
    private val _uploadsReport: CommentUploadService =
        ChannelsApplicationManager.uploadService.commentUploadService,
) : DiffableViewModel<PostPlaybackViewSections, PostPlaybackSectionType>(channel, repositoryBundle) {
    /* members */

    var postValue = post
        /**
         * Only the init binding replaces this, with each non-null live post. The factory methods
         * and deletePost read whatever value it holds when they run.
         */
        private set
    /**
     * Holds the _livePost binding made in init and is cleared in onCleared.
     */
    private val _disposeBag = DisposeBag()

    /* live data objects */

    val _recentlyUploaded: MutableLiveData<List<String>> by lazy {
        // Starts as an empty list. The same instance is handed to every CommentCellViewModel built
        // by createCommentCellViewModel, so all cells share it.
        MutableLiveData<List<String>>(ArrayList())
    }

    /**
     * The query uses postValue as it is on first access. distinctUntilChanged stops equal wrappers
     * from restarting the attachment switchMaps below.
     */
    val _postMessage: LiveData<PostMessageWrapper> by lazy {
        Transformations.distinctUntilChanged(
            postMessageRepository.getPostMessage(postValue).flatMap() { it }
        )
    }

    /**
     * The post id is taken once, on first access, so later changes to postValue do not redirect
     * this query.
     */
    val _livePost: LiveData<Post> by lazy {
        Transformations.distinctUntilChanged(
            (postRepository.getPost(channel, postValue.id)).flatMap() { it }
        )
    }

    val currentUserChannelMember: LiveData<ChannelMember> by lazy {
        channelMemberRepository.getCurrentUserChannelMember(channel).flatMap() { it }
    }

    /**
     * This must stay below the _livePost declaration. Lazy delegates are created in declaration
     * order, and accessing _livePost before its delegate exists would fail.
     */
    init {
        // keep the cached post in sync with the live post
        _disposeBag.bind(_livePost) {
            // The type check drops null emissions, so postValue keeps its last real post.
            if (it is Post) {
                postValue = it
            }
        }
    }

    /**
     * switchMap swaps to a new attachment query whenever the post message changes and drops the
     * old one.
     */
    val _videoAttachment: LiveData<Attachment?> by lazy {
        Transformations.distinctUntilChanged(
            Transformations.switchMap(_postMessage) { attachmentRepository.getVideoAttachment(it) }
        )
    }

    val _linkAttachment: LiveData<Attachment?> by lazy {
        Transformations.distinctUntilChanged(
            Transformations.switchMap(_postMessage) { attachmentRepository.getLinkAttachment(it) }
        )
    }

    /**
     * The query is built once, from postValue at first access.
     */
    val _commentsQueryResult: LiveData<QueryResult<Message>> by lazy {
        commentRepository.commentsQuery(postValue).execute()
    }

    val _postViewerQueryResult: LiveData<QueryResult<Viewer>> by lazy {
        viewerRepository.viewersQuery(postMessageValue, false).execute()
    }

    /**
     * Whether the overflow menu (three dots) is shown on the post: always when the badging v2
     * feature is enabled, otherwise only for members who can edit the channel.
     */
    val showPostOverFlowMenu: LiveData<Boolean> by lazy {
        // The flag is read once, when the lazy value is created, so the choice of branch is fixed
        // for this view model's lifetime.
        if (FeatureManager.badgingV2.enabled) {
            MutableLiveData(true)
        } else {
            currentUserChannelMember.canEditChannel
        }
    }

    val showAdminOverflowMenuActions: LiveData<Boolean> by lazy {
        currentUserChannelMember.canEditChannel
    }

    /**
     * For example, a null commentsCount becomes 0 and yields an empty string. A count of 3 formats
     * the provider's string for 3 with the number 3.
     */
    val _commentCount: LiveData<String> by lazy {
        Transformations.distinctUntilChanged(
            Transformations.map(
                _livePost
            ) { post ->
                val commentCount = post.commentsCount ?: 0
                // Zero comments show no label at all rather than a formatted zero.
                if (commentCount == 0) {
                    ""
                } else {
                    String.format(_postResourceProvider.getCommentsString(commentCount), commentCount)
                }
            }
        )
    }

    val description: LiveData<String> by lazy {
        Transformations.distinctUntilChanged(
            Transformations.map(_livePost) { post -> post.description ?: "" }
        )
    }

    /**
     * True only when the description is neither null nor empty.
     */
    val _hasDescription: LiveData<Boolean> by lazy {
        Transformations.distinctUntilChanged(
            Transformations.map(_livePost) { post -> !post.description.isNullOrEmpty() }
        )
    }

    /**
     * Comparing with == false means a value has to be exactly false to count, so anything else
     * hides the menu item.
     */
    val showSaveAsVideoMenuItem: LiveData<Boolean> by lazy {
        return@lazy Transformations.map(_postMessage) { messageWrapper ->
            messageWrapper.message.audioOnly == false && messageWrapper.message.isPhoto == false
        }
    }

    /**
     * This follows the admin flag, so it is false for non-editors even when dynamic-link sharing
     * is enabled.
     */
    val showLinkToContentMenuItem: LiveData<Boolean> by lazy {
        return@lazy Transformations.map(showAdminOverflowMenuActions) { showAdminOverflowMenuActions ->
            return@map showAdminOverflowMenuActions &&
                FeatureManager.dynamicLinksContentSharing.enabled
        }
    }

    /**
     * switchMap on the member rebuilds the inner map when the member's role changes. A null
     * canEditChannel is treated as not an admin.
     */
    val _showVideoAttachment: LiveData<Boolean> by lazy {
        Transformations.distinctUntilChanged(
            Transformations.switchMap(currentUserChannelMember) { currentChannelMember ->
                Transformations.map(
                    _videoAttachment
                ) { videoAttachment ->
                    if (currentChannelMember.canEditChannel == true) {
                        // Admins shouldn't require new video attachment to be complete before
                        // showing video
                        return@map videoAttachment?.message != null
                    }

                    // Non-admins see the video only once its upload is complete. A missing
                    // attachment or message gives false.
                    videoAttachment?.message?.videoUploadComplete == true
                }
            }
        )
    }

    /**
     * A missing attachment, a null url or a blank url all hide the link attachment.
     */
    val _showLinkAttachment: LiveData<Boolean> by lazy {
        Transformations.distinctUntilChanged(
            Transformations.map(
                _linkAttachment
            ) { linkAttachment -> !linkAttachment?.url.isNullOrBlank() }
        )
    }

    /**
     * The four nested switchMaps mean a list is emitted only after all four sources have produced
     * values. A change in any outer source rebuilds the inner chains. Every emission creates fresh
     * PostAttachmentViewModel instances.
     */
    val _attachmentViewModels: LiveData<List<PostAttachmentViewModel>> by lazy {
        Transformations.switchMap(_linkAttachment) { linkAttachment ->
            Transformations.switchMap(_videoAttachment) { videoAttachment ->
                Transformations.switchMap(_showVideoAttachment) { showVideoAttachment ->
                    Transformations.map(_showLinkAttachment) { showLinkAttachment ->
                        val modelList = ArrayList<PostAttachmentViewModel>()

                        // The video attachment is added before the link attachment, so the display
                        // order is always video, then link.
                        if (showVideoAttachment) {
                            videoAttachment?.let { attachment ->
                                modelList.add(
                                    PostAttachmentViewModel(
                                        postValue,
                                        attachment,
                                        _videoAttachment,
                                        _postResourceProvider,
                                        repositoryBundle
                                    )
                                )
                            }
                        }

                        if (showLinkAttachment) {
                            linkAttachment?.let { attachment ->
                                modelList.add(
                                    PostAttachmentViewModel(
                                        postValue,
                                        attachment,
                                        _linkAttachment,
                                        _postResourceProvider,
                                        repositoryBundle
                                    )
                                )
                            }
                        }

                        return@map modelList.toList()
                    }
                }
            }
        }
    }

    /**
     * This is not lazy, so it is created during construction. It emits the live post's id and is
     * the switchMap source for uploads.
     */
    val parentId: LiveData<String> = Transformations.map(
        _livePost
    ) { post -> post.id }

    /* Upload report */
    val uploads: LiveData<List<CommentUpload>> by lazy {
        Transformations.switchMap(parentId) { id ->
            when {
                // An empty id maps to an empty upload list instead of querying the upload service.
                id.isNullOrEmpty() -> {
                    MutableLiveData(listOf())
                }

                else -> {
                    _uploadsReport.uploadsForParentId(id)
                }
            }
        }
    }

    /**
     * uploadsCount is declared further down, but lazy access makes that order safe.
     */
    val shouldShowPendingUploadsLabel: LiveData<Boolean> by lazy {
        Transformations.map(uploadsCount) { it > 0 }
    }

    val uploadsCountText: LiveData<String> by lazy {
        Transformations.map(
            uploadsCount
        ) { count ->
            _mainResourceProvider.getPendingUploadsString(count)
        }
    }

    /**
     * Number of pending comment uploads that are not yet present in the comments query results.
     */
    val uploadsCount: LiveData<Int> by lazy {
        // For example, uploads with ids a, b and c against comment results containing only a give
        // 3 - 1 = 2 pending uploads. The count updates when either the comment results or the
        // upload list changes.
        Transformations.distinctUntilChanged(
            Transformations.switchMap(_commentsQueryResult) { queryResult ->
                Transformations.map(
                    uploads
                ) { uploads ->
                    when {
                        // An empty upload list short-circuits to 0 without scanning the comment
                        // results.
                        uploads.isEmpty() -> {
                            0
                        }

                        else -> {
                            val uploadIds = uploads.map { it.id }
                            val results = queryResult.results.filter { uploadIds.contains(it.id) }
                            uploadIds.size - results.size
                        }
                    }
                }
            }
        )
    }

    /* abstract implementations */

    override val sections: LiveData<PostPlaybackViewSections> by lazy {
        // The six nested switchMaps emit only after every source has a value, and any change
        // rebuilds the whole sections object. The value of shouldShowPendingUploadsLabel is
        // ignored; it only acts as a trigger. description, _commentCount and uploadsCount are
        // passed as LiveData, so those sections update on their own. Observers get the add-comment
        // header with its second argument set to false.
        return@lazy Transformations.switchMap(currentUserChannelMember) { currentChannelMember ->
            Transformations.switchMap(_attachmentViewModels) { attachmentViewModels ->
                Transformations.switchMap(_hasDescription) { hasDescription ->
                    Transformations.switchMap(shouldShowPendingUploadsLabel) {
                        // Comments are rendered from the query snapshot current when this map
                        // runs.
                        Transformations.switchMap(_commentsQueryResult) { commentsQueryResult ->
                            Transformations.map(_postViewerQueryResult) { postViewerQueryResult ->
                                PostPlaybackViewSections(
                                    PostPlaybackSectionType.PostHeader(),
                                    PostPlaybackSectionType.ExpandableDescription(
                                        description,
                                        hasDescription
                                    ),
                                    PostPlaybackSectionType.ViewerList(postViewerQueryResult.results),
                                    PostPlaybackSectionType.Attachments(attachmentViewModels),
                                    PostPlaybackSectionType.AddCommentHeader(
                                        HeaderViewItemText(
                                            _commentCount,
                                            MutableLiveData(_postResourceProvider.addCommentString)
                                        ),
                                        !currentChannelMember.isObserver
                                    ),
                                    PostPlaybackSectionType.PendingUploadsHeader(
                                        uploadsCount
                                    ),
                                    PostPlaybackSectionType.CommentList(commentsQueryResult.results)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /* implementations */

    override fun onCleared() {
        // The base class cleanup runs first, then the shared repositoryBundle and the init binding
        // are released.
        super.onCleared()

        // Child view models from the factory methods were given this same bundle, so they should
        // not outlive this view model.
        repositoryBundle.onCleared()
        _disposeBag.clear()
    }

    fun createCommentCellViewModel(message: Message): CommentCellViewModel {
        // The wrapper ties the comment to the base class's channelValue and the current postValue
        // id.
        val commentWrapper = CommentWrapper(channelValue.id, postValue.id, message)

        // Each cell gets its own live comment stream, keyed by the wrapper.
        val commentLiveData = commentRepository.getComment(commentWrapper).flatMap() { it }

        // The inline player is built from the same wrapper, so it plays this comment's media.
        val playerViewModel = InlineVideoPlayerViewModel(
            commentWrapper,
            repositoryBundle
        )

        // The cell receives the shared _recentlyUploaded list and the current member and user
        // snapshots, not their live versions.
        val cellViewModel = CommentCellViewModel(
            channelValue,
            currentChannelMemberValue,
            currentUserValue,
            commentWrapper,
            commentLiveData,
            null,
            _recentlyUploaded,
            playerViewModel,
            false,
            _mainResourceProvider,
            repositoryBundle
        )

        // Every call returns a new cell view model; nothing is cached here.
        return cellViewModel
    }

    fun createPostHeaderViewModel(
        playerOverlayResourceProvider: PlayerOverlayResourceProviderIntf
    ): PostHeaderViewModel {
        // The header gets a snapshot of postValue at creation time, plus whether the screen was
        // opened from a push.
        return PostHeaderViewModel(
            channelValue,
            currentChannelMemberValue,
            currentUserValue,
            postValue,
            postMessageValue,
            _fromPush,
            playerOverlayResourceProvider,
            _mainResourceProvider,
            repositoryBundle
        )
    }

    fun createPostViewerViewModel(viewer: Viewer): PostViewerViewModel {
        // The viewer stream is looked up by the post message and the viewer's id, independently of
        // _postViewerQueryResult.
        val viewersLiveData = (viewerRepository.getViewer(postMessageValue, viewer.id)).flatMap() { it }

        return PostViewerViewModel(
            viewer,
            viewersLiveData,
            channelValue,
            repositoryBundle
        )
    }

    fun deletePost(completionHandler: (Throwable?) -> Unit) {
        // This deletes the post held in postValue at call time and hands completionHandler
        // straight to the repository.
        postRepository.deletePost(postValue, completionHandler)
    }
}
