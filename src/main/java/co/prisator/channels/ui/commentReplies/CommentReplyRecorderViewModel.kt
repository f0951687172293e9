/*
 * Extends the video recorder so a finished recording is uploaded either as a comment on a post or
 * as a reply to that comment. The held comment starts as given and is set after the first comment
 * upload, so later recordings in the same view model become replies to it. Uploads are handed to
 * the application-wide upload service and are not awaited here.
 */
package co.prisator.channels.ui.commentReplies

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.CommentReplyWrapper
import co.prisator.channels.models.messages.CommentWrapper
import co.prisator.channels.ui.main.MainResourceProviderIntf
import co.prisator.channels.ui.recorder.VideoRecorderViewModel
import co.prisator.channels.util.uploads.RecordContext
import co.prisator.channels.util.uploads.RecordingResult
import co.prisator.channels.util.uploads.message.comment.CommentUpload
import co.prisator.channels.util.uploads.message.commentReply.CommentReplyUpload

class CommentReplyRecorderViewModel(
    channel: Channel,
    private val _post: Post,
    private var _comment: CommentWrapper?,
    resourceProvider: MainResourceProviderIntf,
    repositoryBundle: RepositoryBundleIntf,
    recordContext: RecordContext
) : VideoRecorderViewModel(channel, resourceProvider, repositoryBundle, recordContext) {

    // Without a comment yet, the recording becomes the comment; otherwise it is a reply to it.
    override fun upload(message: Message, recordingResult: RecordingResult) {
        // The value is copied to a local val so the null check smart-casts, which a mutable
        // property would not allow.
        val comment = _comment
        if (comment != null) {
            val commentReply = CommentReplyWrapper(channel.id, _post.id, comment.message.id, message)
            val upload = CommentReplyUpload(channel, commentReply, recordingResult.filePath, recordingResult.photoPath)
            ChannelsApplicationManager.uploadService
                .upload(upload)
        } else {
            val commentWrapper = CommentWrapper(channel.id, _post.id, message)
            // The comment is stored before the upload starts, so the next recording replies to it
            // even if this upload has not finished.
            _comment = commentWrapper
            val upload = CommentUpload(channel, commentWrapper, recordingResult.filePath, recordingResult.photoPath)
            ChannelsApplicationManager.uploadService
                .upload(upload)
        }
    }
}
