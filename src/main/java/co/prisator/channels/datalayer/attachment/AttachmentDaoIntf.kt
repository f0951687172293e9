/*
 * Binds the generic DaoIntf contract to attachments, with AttachmentKey as the item key and
 * PostMessageKey as the parent key.
 */
package co.prisator.channels.datalayer.attachment

import co.prisator.channels.datalayer.DaoIntf
import co.prisator.channels.datalayer.postMessage.PostMessageKey
import co.prisator.channels.models.Attachment

interface AttachmentDaoIntf : DaoIntf<Attachment, AttachmentKey, PostMessageKey>
