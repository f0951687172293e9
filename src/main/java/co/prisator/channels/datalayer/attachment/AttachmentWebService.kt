/*
 * Specializes the generic WebService for attachments. It passes the Attachment class and an
 * AttachmentQueryBuilder, which supplies the Firestore query and document references.
 */
package co.prisator.channels.datalayer.attachment

import co.prisator.channels.datalayer.WebService
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.models.Attachment

class AttachmentWebService :
    WebService<Attachment, AttachmentKey, PostMessageKey, AttachmentQueryBuilder>(
        Attachment::class.java,
        AttachmentQueryBuilder()
    ),
    AttachmentWebServiceIntf
