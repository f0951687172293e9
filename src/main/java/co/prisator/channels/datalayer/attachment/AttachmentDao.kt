/*
 * Builds Firestore references for attachments stored under channels, then posts, then messages.
 * Both companion helpers walk the same four-level path from the channels collection down to the
 * attachments collection. attachmentDocument goes on to one attachment document. attachmentsQuery
 * stops at the collection, so the result covers every attachment of one message. Both use the same
 * Firestore instance, which is fetched lazily the first time either helper runs.
 */
package co.prisator.channels.datalayer.attachment

import co.prisator.channels.datalayer.CompositeKeyDao
import co.prisator.channels.datalayer.DAO
import co.prisator.channels.datalayer.collection
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.models.Attachment
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class AttachmentDao : CompositeKeyDao<Attachment, AttachmentKey, PostMessageKey>(),
    AttachmentDaoIntf {
    companion object {
        /**
         * Resolved on first access, so loading the class or creating an AttachmentDao does not
         * touch Firestore.
         */
        val database: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

        fun attachmentDocument(
            channelId: String,
            postId: String,
            messageId: String,
            attachmentId: String
        ): DocumentReference {
            return database.collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.POSTS)
                .document(postId)
                .collection(DAO.Collection.MESSAGES)
                .document(messageId)
                .collection(DAO.Collection.ATTACHMENTS)
                .document(attachmentId)
        }

        /**
         * A CollectionReference is a Query, so the bare collection is returned with no filter,
         * ordering or limit.
         */
        fun attachmentsQuery(channelId: String, postId: String, messageId: String): Query {
            return database.collection(DAO.Collection.CHANNELS)
                .document(channelId)
                .collection(DAO.Collection.POSTS)
                .document(postId)
                .collection(DAO.Collection.MESSAGES)
                .document(messageId)
                .collection(DAO.Collection.ATTACHMENTS)
        }
    }
}
