/*
 * Builds the upload metadata for a brand-new post. It creates a Post with a generated id and the
 * post's Message from the given URLs, hands both to the base class, then wraps them for the post
 * message upload.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.datalayer.UserManager
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.models.Post
import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.util.generateUUID

class NewPostUploadMetadata(
    channel: Channel,
    messageId: String,
    title: String,
    description: String?,
    postMessageUrl: String,
    linkUrlString: String?,
    videoAttachmentUrl: String?,
    isPhoto: Boolean,
    photoUri: String?,
) : PostUploadMetadata(
    channel,
    Post(
        generateUUID(),
        channel.id,
        title,
        description
    ),
    Message(
        messageId,
        true,
        postMessageUrl.substringAfterLast("/"),
        photoUri?.substringAfterLast("/"),
        UserManager.currentUserId,
        false,
        isPhoto
    ),
    linkUrlString,
    videoAttachmentUrl
) {

    /**
     * This runs after the base constructor, so post and postMessage are already set. The full
     * video URL and photo URI go here, while the Message keeps only their file names.
     */
    override val postMessageUploadMetadata = PostMessageUploadMetadata(
        PostMessageWrapper(
            channel.id,
            post.id,
            postMessage
        ),
        postMessageUrl,
        photoUri
    )
}
