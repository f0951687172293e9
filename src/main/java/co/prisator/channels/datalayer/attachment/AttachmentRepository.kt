/*
 * Reads and deletes message attachments and picks out the ones flagged as video or link. Each
 * lookup turns its ids into a PostMessageKey or an AttachmentKey and passes it to the inherited
 * getAll, getAllSynchronous or getSynchronous. The LiveData forms map the observed list on every
 * change. The suspend forms return once and give null when any id is null. Deletion goes straight
 * to the web service, which reports back through a callback.
 */
package co.prisator.channels.datalayer.attachment

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import co.prisator.channels.datalayer.Repository
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.models.Attachment
import co.prisator.channels.models.messages.PostMessageWrapper

/**
 * The defaults create the concrete DAO and web service, and any other implementations of the two
 * interfaces can be passed instead.
 */
class AttachmentRepository(
    dao: AttachmentDaoIntf = AttachmentDao(),
    webservice: AttachmentWebServiceIntf = AttachmentWebService(),
) : Repository<Attachment, AttachmentKey, PostMessageKey, AttachmentQueryBuilder, AttachmentWebServiceIntf, AttachmentDaoIntf>(
    webservice,
    dao
), AttachmentRepositoryIntf {

    fun getAttachments(postMessage: PostMessageWrapper): LiveData<List<Attachment>?> {
        val key = PostMessageKey(postMessage.channelId, postMessage.postId, postMessage.messageId)
        return getAll(key)
    }

    override fun getVideoAttachment(postMessage: PostMessageWrapper): LiveData<Attachment?> {
        // Each time the list changes, emits the first attachment flagged as video. Emits null when
        // the list is null or holds no such attachment.
        return getAttachments(postMessage).map { attachmentList ->
            attachmentList?.find { attachment ->
                attachment.isVideoAttachment
            }
        }
    }

    override suspend fun getVideoAttachmentSynchronous(
        channelId: String?,
        postId: String?,
        messageId: String?,
    ): Attachment? {
        if (channelId == null || postId == null || messageId == null) {
            return null
        }
        val key = PostMessageKey(channelId, postId, messageId)
        val attachmentList = getAllSynchronous(key)
        // If several attachments are videos, only the first in the fetched order is returned.
        return attachmentList?.firstOrNull { attachment -> attachment.isVideoAttachment }
    }

    override suspend fun getVideoAttachmentSynchronous(
        channelId: String?,
        postId: String?,
        messageId: String?,
        attachmentId: String?
    ): Attachment? {
        if (channelId == null || postId == null || messageId == null || attachmentId == null) {
            return null
        }
        val key = AttachmentKey(channelId, postId, messageId, attachmentId)
        val attachment = getSynchronous(key)
        // A fetched attachment that is not a video yields null, the same as a missing one.
        return if (attachment != null && attachment.isVideoAttachment) {
            attachment
        } else {
            null
        }
    }

    override fun deleteAttachment(
        attachment: Attachment,
        channelId: String,
        postId: String,
        completion: (Throwable?) -> Unit
    ) {
        // The message id comes from the attachment's parentMessageId, not from the caller, so
        // channelId and postId must name the post that holds that message.
        val key =
            AttachmentKey(channelId, postId, attachment.parentMessageId, attachment.id)
        webService.delete(key, completion)
    }

    override fun getLinkAttachment(postMessage: PostMessageWrapper): LiveData<Attachment?> {
        return getAttachments(postMessage).map { attachmentList ->
            attachmentList?.find { attachment ->
                attachment.isLinkAttachment
            }
        }
    }

    override suspend fun getLinkAttachmentSynchronous(
        channelId: String?,
        postId: String?,
        messageId: String?
    ): Attachment? {
        if (channelId == null || postId == null || messageId == null) {
            return null
        }
        val key = PostMessageKey(channelId, postId, messageId)
        val attachmentList = getAllSynchronous(key)
        return attachmentList?.firstOrNull { attachment -> attachment.isLinkAttachment }
    }
}
