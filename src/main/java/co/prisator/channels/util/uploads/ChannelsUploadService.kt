/*
 * Gathers all ten upload services behind one object, each built from the same context. The bulk
 * operations (retry, delete, restart, clear and progress lookup) go over an internal list of every
 * service. Each upload method forwards to the one service for its kind of content. Only retries
 * check for a signed-in user, and the uploads count covers four of the services.
 */
package co.prisator.channels.util.uploads

import android.content.Context
import androidx.lifecycle.map
import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.datalayer.combine
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.Channel
import co.prisator.channels.models.ChannelMember
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.ui.postDraft.ExistingPostDraftModification
import co.prisator.channels.util.uploads.appreciation.AppreciationUpload
import co.prisator.channels.util.uploads.appreciation.AppreciationUploadService
import co.prisator.channels.util.uploads.extra.ExtraUpload
import co.prisator.channels.util.uploads.extra.ExtraUploadService
import co.prisator.channels.util.uploads.message.channelWelcomeMessage.ChannelWelcomeMessageUpload
import co.prisator.channels.util.uploads.message.channelWelcomeMessage.ChannelWelcomeMessageUploadService
import co.prisator.channels.util.uploads.message.comment.CommentUpload
import co.prisator.channels.util.uploads.message.comment.CommentUploadService
import co.prisator.channels.util.uploads.message.commentReply.CommentReplyUpload
import co.prisator.channels.util.uploads.message.commentReply.CommentReplyUploadService
import co.prisator.channels.util.uploads.message.questionComment.QuestionCommentUpload
import co.prisator.channels.util.uploads.message.questionComment.QuestionCommentUploadService
import co.prisator.channels.util.uploads.message.welcomeComment.WelcomeCommentUpload
import co.prisator.channels.util.uploads.message.welcomeComment.WelcomeCommentUploadService
import co.prisator.channels.util.uploads.post.ExistingPostDraft
import co.prisator.channels.util.uploads.post.ExistingPostUploadService
import co.prisator.channels.util.uploads.post.NewPostDraft
import co.prisator.channels.util.uploads.post.NewPostUploadService
import co.prisator.channels.util.uploads.profileImage.ProfileImageUploadService

/**
 * Two services are private, so channel welcome messages and profile images can only be started
 * through the methods below. The other eight are public fields that callers may use directly.
 */
class ChannelsUploadService(_context: Context) {
    val newPostUploadService = NewPostUploadService(_context)
    val existingPostUploadService = ExistingPostUploadService(_context)
    val commentUploadService = CommentUploadService(_context)
    val commentReplyUploadService = CommentReplyUploadService(_context)
    val questionCommentUploadService = QuestionCommentUploadService(_context)
    val welcomeCommentUploadService = WelcomeCommentUploadService(_context)
    private val channelWelcomeMessageUploadService = ChannelWelcomeMessageUploadService(_context)
    val extraUploadService = ExtraUploadService(_context)
    private val profileImageUploadService = ProfileImageUploadService(_context)
    val appreciationUploadService = AppreciationUploadService(_context)

    /**
     * List order matters only to uploadProgress, where the first service that reports progress for
     * an id wins. The other bulk methods visit every entry.
     */
    private val _uploadServices = listOf(
        newPostUploadService,
        existingPostUploadService,
        commentUploadService,
        commentReplyUploadService,
        questionCommentUploadService,
        welcomeCommentUploadService,
        channelWelcomeMessageUploadService,
        extraUploadService,
        profileImageUploadService,
        appreciationUploadService
    )

    fun retryIncompleteUploads() {
        // With no signed-in user, this returns before any service is asked to retry.
        if (!UserManager.isSignedIn()) return
        _uploadServices.forEach { uploadService -> uploadService.retryIncompleteUploads() }
    }

    // Sum of pending uploads for new posts, modified posts, extras and appreciations
    val uploadsCount by lazy {
        // The combined value is built once, on first access. Comment, reply, question, welcome,
        // channel welcome message and profile image uploads add nothing to it. The four parts are
        // destructured in argument order, so counts of 1, 0, 2 and 3 give 6.
        newPostUploadService.uploadsCount.combine(
                existingPostUploadService.uploadsCount,
                extraUploadService.uploadsCount,
                appreciationUploadService.uploadsCount
        ).map { (firstCount, secondCount, thirdCount, fourthCount) ->
            firstCount + secondCount + thirdCount + fourthCount
        }
    }

    /**
     * Each service is asked in list order, and the search stops at the first non-null answer; that
     * service is then queried again for the returned value. If only the comment service knows an
     * id, both post services return null and the comment progress is returned. If no service knows
     * it, the result is null.
     */
    fun uploadProgress(uploadId: String): UploadServiceUploadProgress? {
        return _uploadServices.find {
            it.progressForUploadId(uploadId) != null
        }?.progressForUploadId(uploadId)
    }

    /**
     * The id is sent to every service rather than routed to one, so each service receives ids that
     * may belong to another.
     */
    fun delete(id: String) {
        _uploadServices.forEach { uploadService -> uploadService.delete(id) }
    }

    /**
     * Like delete, this goes to all services without checking which one owns the upload.
     */
    fun restartUpload(uploadId: String) {
        _uploadServices.forEach { uploadService -> uploadService.restart(uploadId) }
    }

    fun clearUploads() {
        _uploadServices.forEach { uploadService -> uploadService.clearUploads() }
    }

    /**
     * The optional onError is passed on to the new-post service as given.
     */
    fun uploadPost(
        draft: NewPostDraft,
        postDraftPath: String,
        channel: Channel,
        onError: ((Throwable?) -> Unit)? = null
    ) = newPostUploadService.uploadPost(draft, postDraftPath, channel, onError)

    /**
     * All arguments pass through in the same order, and either attachment may be null.
     */
    fun uploadModifiedPost(
        modifications: Set<ExistingPostDraftModification>,
        channel: Channel,
        post: Post,
        postMessage: PostMessageWrapper,
        mediaAttachment: Attachment?,
        seedAttachment: Attachment?,
        draft: ExistingPostDraft,
        onError: ((Throwable?) -> Unit)? = null
    ) = existingPostUploadService.uploadModifiedPost(
            modifications,
            channel,
            post,
            postMessage,
            mediaAttachment,
            seedAttachment,
            draft,
            onError
    )

    /**
     * The argument's static type picks the overload, and each overload reaches exactly one
     * service.
     */
    fun upload(commentReply: CommentReplyUpload) = commentReplyUploadService.upload(commentReply)

    fun upload(comment: CommentUpload) = commentUploadService.upload(comment)

    fun upload(comment: QuestionCommentUpload) = questionCommentUploadService.upload(comment)

    fun upload(comment: WelcomeCommentUpload) = welcomeCommentUploadService.upload(comment)

    fun uploadChannelWelcomeMessage(channelWelcomeMessage: ChannelWelcomeMessageUpload) =
            channelWelcomeMessageUploadService.upload(channelWelcomeMessage)

    /**
     * Unlike the other overloads, this one calls uploadExtra rather than upload.
     */
    fun upload(extra: ExtraUpload) = extraUploadService.uploadExtra(extra)

    /**
     * This is the only way in for profile images, since that service is private.
     */
    fun upload(channel: Channel, channelMember: ChannelMember, profileImagePath: String) = profileImageUploadService.upload(channel, channelMember, profileImagePath)

    fun upload(appreciation: AppreciationUpload) = appreciationUploadService.upload(appreciation)
}
