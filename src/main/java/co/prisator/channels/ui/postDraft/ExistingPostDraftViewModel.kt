/*
 * Backs the edit screen for an already published post. It loads the post's stored link and video
 * attachments and records, as a set of modification flags, which fields now differ from the stored
 * post. Each overridden setter compares the new value with the stored one, adds or removes flags,
 * republishes the set and then hands the value to the base class. upload() passes only those
 * flags, with the stored attachments and the draft, to the upload service. Display values prefer
 * what the user picked locally over stored attachment data. setOnFirstLinkUpdate must run before
 * the loading coroutine in init reaches its callback.
 */
package co.prisator.channels.ui.postDraft

import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.R
import co.prisator.channels.analytics.VideoAnalytics
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.datalayer.flatMap
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Channel
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.models.messages.VideoAttachmentWrapper
import co.prisator.channels.ui.customViews.viewModels.HeaderViewViewModel
import co.prisator.channels.ui.player.MediaRequest
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.ui.post.PostAttachmentViewModel
import co.prisator.channels.util.pass
import co.prisator.channels.util.removingWebsitePrefixes
import co.prisator.channels.util.uploads.ChannelsUploadService
import co.prisator.channels.util.uploads.post.ExistingPostDraft
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExistingPostDraftViewModel(
        draft: ExistingPostDraft,
        channel: Channel,
        uploadService: ChannelsUploadService = ChannelsApplicationManager.uploadService,
        resourceProvider: PostDraftResourceProvider,
        repositoryBundle: RepositoryBundleIntf
) : BasePostDraftViewModel<ExistingPostDraft>(
        draft,
        channel,
        uploadService,
        resourceProvider,
        repositoryBundle
), PostDraftViewModelIntf {

    override var isNewPost = false

    /**
     * The same set instance is reassigned into _modifications after every change, so reassigning
     * it is what notifies observers, while the set itself is mutated in place.
     */
    private val _modificationsValue: MutableSet<ExistingPostDraftModification> = mutableSetOf()

    private val _modifications: MutableLiveData<Set<ExistingPostDraftModification>> by lazy {
        MutableLiveData(_modificationsValue)
    }

    private val _linkAttachment: MutableLiveData<Attachment?> by lazy {
        MutableLiveData(null)
    }
    private val _videoAttachment: MutableLiveData<Attachment?> by lazy {
        MutableLiveData(null)
    }

    /**
     * Loaded from the repository for draft.post; upload() reads its current value and returns
     * early while it is still null.
     */
    private val _postMessageWrapper: LiveData<PostMessageWrapper> by lazy {
        draft.post.let {
            postMessageRepository.getPostMessage(it)
        }.flatMap {
            it
        }
    }

    /**
     * Must be assigned through setOnFirstLinkUpdate before the init coroutine invokes it, or
     * reading this lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var _onFirstLinkUpdate: (String?) -> Unit

    /**
     * A view model is built only when no local video thumbnail is set and a stored video
     * attachment exists. It is rebuilt on every emission of either source, and is null otherwise.
     */
    private val _postAttachmentViewModel: LiveData<PostAttachmentViewModel?> by lazy {
        localVideoAttachmentThumbnail.switchMap { uri ->
            _videoAttachment.map { attachment ->
                if (uri == null && attachment != null) {
                    PostAttachmentViewModel(
                            draft.post,
                            attachment,
                            _videoAttachment,
                            resourceProvider,
                            repositoryBundle
                    )
                } else {
                    null
                }
            }
        }
    }

    init {
        // Loads the stored link and video attachments of the existing post
        viewModelScope.launch(Dispatchers.Main) {
            // Inside with, id is the channel's id. If no stored message exists, return@with skips
            // the whole block, so attachments stay null and the first-link callback never fires.
            with(channelValue) {
                val postMessageWrapper = postMessageRepository.getPostMessageSynchronous(
                        id, draft.postId
                ) ?: return@with

                val linkAttachment = attachmentRepository.getLinkAttachmentSynchronous(
                        id, draft.postId, postMessageWrapper.messageId
                )

                val videoAttachment = attachmentRepository.getVideoAttachmentSynchronous(
                        id, draft.postId, postMessageWrapper.messageId
                )

                // Calls the base setter directly, so loading the stored link adds no modification
                // flags. It runs before _linkAttachment is assigned, which the override's
                // comparison would otherwise depend on.
                super.setLinkText(linkAttachment?.url)
                _linkAttachment.value = linkAttachment
                _videoAttachment.value = videoAttachment

                // Receives the stored link URL, or null when the post has no link attachment.
                _onFirstLinkUpdate(linkAttachment?.url)
            }
        }
    }


    override val uploadButtonActionConfiguration = HeaderViewViewModel.ActionConfiguration.SAVE

    override val navigationTitle: MutableLiveData<String> by lazy {
        MutableLiveData(resourceProvider.getString(R.string.existingPost_screen_title))
    }
    override val primaryMessageThumbnail: LiveData<Uri?> by lazy {
        _postMessageWrapper.switchMap {
            // The post message's thumbnail URL from the item cache, converted to a Uri.
            itemCache.getThumbnailUrl(it).map { url -> url.toUri() }
        }
    }

    /**
     * Priority: a locally picked thumbnail, then the stored attachment's thumbnail URL, then null.
     * With no local Uri and a stored attachment, the result follows the attachment view model's
     * videoThumbUrl.
     */
    override val videoAttachmentThumbnail: LiveData<Uri?> by lazy {
        localVideoAttachmentThumbnail.switchMap { uri ->
            _postAttachmentViewModel.switchMap {
                if (uri != null) {
                    MutableLiveData(uri)
                } else {
                    val videoThumbUrl = it?.videoThumbUrl
                    if (videoThumbUrl != null) {
                        videoThumbUrl.map { url ->
                            url.toUri()
                        }
                    } else {
                        MutableLiveData(null)
                    }
                }
            }
        }
    }

    /**
     * Same priority as the thumbnail: local duration text, then the stored attachment's duration
     * text. When neither exists it falls back to an empty string rather than null.
     */
    override val videoAttachmentDuration: LiveData<String?> by lazy {
        localVideoAttachmentDuration.switchMap { s ->
            _postAttachmentViewModel.switchMap {
                if (s != null) {
                    MutableLiveData(s)
                } else {
                    val videoDurationText = it?.videoDurationText
                    if (videoDurationText != null) {
                        videoDurationText.map {
                            it
                        }
                    } else {
                        MutableLiveData("")
                    }
                }
            }
        }
    }

    /**
     * Edits to an existing post are sent only through upload(); save and discard just return pass.
     */
    override fun save() = pass

    override fun upload() {
        // Returns early when nothing differs from the stored post, so an unchanged post is never
        // re-sent.
        if (_modifications.value.isNullOrEmpty()) {
            return
        }

        val postMessageWrapper = _postMessageWrapper.value ?: return

        // The stored link and video attachments are passed alongside the flags, so the service
        // receives both the original attachments and what the user changed.
        uploadService.uploadModifiedPost(
                _modifications.value ?: emptySet(),
                channelValue,
                draftValue.post,
                postMessageWrapper,
                _linkAttachment.value,
                _videoAttachment.value,
                draftValue
        )
    }

    override fun discard(deleteMedia: Boolean) = pass

    /**
     * Once the link is flagged as modified or deleted, visibility follows the draft's current
     * linkUrl; otherwise it follows whether a stored link attachment exists. A change to any of
     * the draft, the stored attachment or the flags re-evaluates it.
     */
    override val showLinkAttachmentSection: LiveData<Boolean> by lazy {
        this.draft.switchMap { draft ->
            _linkAttachment.switchMap { attachment ->
                _modifications.map {
                    if (it.contains(ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT) ||
                            it.contains(ExistingPostDraftModification.DELETED_LINK_ATTACHMENT)
                    ) {
                        draft.linkUrl != null
                    } else {
                        attachment != null
                    }
                }
            }
        }
    }

    /**
     * Same rule as the link section: after a video modify or delete flag, visibility follows the
     * draft's videoAttachmentUri; otherwise it follows the stored video attachment.
     */
    override val showVideoAttachmentSection: LiveData<Boolean> by lazy {
        this.draft.switchMap { draft ->
            _videoAttachment.switchMap { attachment ->
                _modifications.map {
                    if (it.contains(ExistingPostDraftModification.MODIFIED_VIDEO_ATTACHMENT) ||
                            it.contains(ExistingPostDraftModification.DELETED_VIDEO_ATTACHMENT)
                    ) {
                        draft.videoAttachmentUri != null
                    } else {
                        attachment != null
                    }
                }
            }
        }
    }

    override fun setTitle(title: String) {
        // Typing back the stored title removes the flag again, so the flag reflects the current
        // difference, not whether the title was ever edited.
        if (title != draftValue.post.title) {
            _modificationsValue.add(ExistingPostDraftModification.MODIFIED_TITLE)
        } else {
            _modificationsValue.remove(ExistingPostDraftModification.MODIFIED_TITLE)
        }
        _modifications.value = _modificationsValue
        super.setTitle(title)
    }

    override fun setDescription(description: String) {
        if (description != draftValue.post.description) {
            _modificationsValue.add(ExistingPostDraftModification.MODIFIED_DESCRIPTION)
        } else {
            _modificationsValue.remove(ExistingPostDraftModification.MODIFIED_DESCRIPTION)
        }
        _modifications.value = _modificationsValue
        super.setDescription(description)
    }

    override fun setLinkText(link: String?) {
        // Both URLs pass through removingWebsitePrefixes before comparing, so values that differ
        // only in a prefix that function strips count as unchanged. DELETED and MODIFIED are kept
        // mutually exclusive.
        _linkAttachment.value?.let { attachment ->
            if (attachment.url?.removingWebsitePrefixes() != link?.removingWebsitePrefixes()) {
                // For example, with a stored link that the user clears to "",
                // DELETED_LINK_ATTACHMENT is added and MODIFIED_LINK_ATTACHMENT removed.
                if (link.isNullOrEmpty()) {
                    _modificationsValue.add(ExistingPostDraftModification.DELETED_LINK_ATTACHMENT)
                    _modificationsValue.remove(ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT)
                } else {
                    _modificationsValue.add(ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT)
                    _modificationsValue.remove(ExistingPostDraftModification.DELETED_LINK_ATTACHMENT)
                }
            } else {
                _modificationsValue.remove(ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT)
                _modificationsValue.remove(ExistingPostDraftModification.DELETED_LINK_ATTACHMENT)
            }
        } ?: run {
            if (link.isNullOrEmpty()) {
                _modificationsValue.remove(ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT)
            } else {
                _modificationsValue.add(ExistingPostDraftModification.MODIFIED_LINK_ATTACHMENT)
            }
        }
        _modifications.value = _modificationsValue
        super.setLinkText(link)
    }

    override fun setOnFirstLinkUpdate(onFirstLinkUpdate: (String?) -> Unit) {
        _onFirstLinkUpdate = onFirstLinkUpdate
    }

    /**
     * A video the user picked locally takes precedence and is handled by the base class. Otherwise
     * the stored attachment is wrapped as the cacheable and tagged with the post-attachment video
     * context, and with neither the result is null.
     */
    override val videoAttachmentMediaRequest: MediaRequest?
        get() {
            val videoAttachment = _videoAttachment.value
            return when {
                draftValue.videoAttachmentUri != null -> {
                    super.videoAttachmentMediaRequest
                }
                videoAttachment != null -> {
                    val videoAttachmentWrapper = VideoAttachmentWrapper(
                            channelValue.id,
                            draftValue.postId,
                            videoAttachment
                    )

                    MediaRequest(
                            channel = channelValue,
                            mediaType = MediaType.VIDEO,
                            cacheable = videoAttachmentWrapper,
                            videoContext = VideoAnalytics.VideoContext.POST_ATTACHMENT_VIDEO
                    )
                }
                else -> null
            }
        }

    override fun setVideoAttachmentURL(url: String?) {
        // Mirrors the link logic, but only null counts as removal here; an empty string would set
        // MODIFIED_VIDEO_ATTACHMENT.
        if (_videoAttachment.value != null) {
            if (url == null) {
                _modificationsValue.add(ExistingPostDraftModification.DELETED_VIDEO_ATTACHMENT)
                _modificationsValue.remove(ExistingPostDraftModification.MODIFIED_VIDEO_ATTACHMENT)
            } else {
                _modificationsValue.add(ExistingPostDraftModification.MODIFIED_VIDEO_ATTACHMENT)
                _modificationsValue.remove(ExistingPostDraftModification.DELETED_VIDEO_ATTACHMENT)
            }
        } else {
            // With no stored video, picking one sets MODIFIED and clearing it removes that flag;
            // DELETED is never set in this branch.
            if (url != null) {
                _modificationsValue.add(ExistingPostDraftModification.MODIFIED_VIDEO_ATTACHMENT)
            } else {
                _modificationsValue.remove(ExistingPostDraftModification.MODIFIED_VIDEO_ATTACHMENT)
            }
        }
        _modifications.value = _modificationsValue
        super.setVideoAttachmentURL(url)
    }
}
