/*
 * Binds WebServiceIntf to the attachment types; AttachmentRepository's constructor takes this
 * type, so any implementation can be supplied.
 */
package co.prisator.channels.datalayer.attachment

import co.prisator.channels.datalayer.WebServiceIntf
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.models.Attachment

interface AttachmentWebServiceIntf :
    WebServiceIntf<Attachment, AttachmentKey, PostMessageKey, AttachmentQueryBuilder>
