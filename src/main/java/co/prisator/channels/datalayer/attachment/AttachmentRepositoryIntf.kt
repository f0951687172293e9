/*
 * Declares the attachment operations that the repository offers. These are observable video and
 * link lookups for a wrapped post message, one-shot suspend lookups by nullable ids, and deletion
 * reported through a callback that receives a nullable Throwable. AttachmentRepository gives no
 * body for onCleared, so its implementation is inherited from Repository.
 */
package co.prisator.channels.datalayer.attachment

import androidx.lifecycle.LiveData
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.messages.PostMessageWrapper

interface AttachmentRepositoryIntf {
    fun getVideoAttachment(postMessage: PostMessageWrapper): LiveData<Attachment?>

    suspend fun getVideoAttachmentSynchronous(
        channelId: String?,
        postId: String?,
        messageId: String?
    ): Attachment?

    suspend fun getVideoAttachmentSynchronous(
        channelId: String?,
        postId: String?,
        messageId: String?,
        attachmentId: String?
    ): Attachment?

    fun deleteAttachment(
        attachment: Attachment,
        channelId: String,
        postId: String,
        completion: (Throwable?) -> Unit
    )

    fun getLinkAttachment(postMessage: PostMessageWrapper): LiveData<Attachment?>

    suspend fun getLinkAttachmentSynchronous(
        channelId: String?,
        postId: String?,
        messageId: String?
    ): Attachment?

    fun onCleared()
}
