/*
 * Adapts the attachment keys to QueryBuilder by forwarding to AttachmentDao's path helpers. A
 * PostMessageKey yields the query over one message's attachments. An AttachmentKey yields the
 * reference to a single attachment.
 */
package co.prisator.channels.datalayer.attachment

import co.prisator.channels.datalayer.QueryBuilder
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query

class AttachmentQueryBuilder : QueryBuilder<AttachmentKey, PostMessageKey> {
    override fun allQuery(key: PostMessageKey): Query {
        return AttachmentDao.attachmentsQuery(key.channelId, key.postId, key.messageId)
    }

    override fun document(key: AttachmentKey): DocumentReference {
        return AttachmentDao.attachmentDocument(
            key.channelId,
            key.postId,
            key.messageId,
            key.attachmentId
        )
    }
}
