/*
 * A contract for observing pending message uploads grouped under a single parent id.
 */
package co.prisator.channels.util.uploads.message

import androidx.lifecycle.LiveData

interface PendingUploadsReport<MessageType : MessageUploadMetadata> {
    fun uploadsForParentId(parentId: String): LiveData<List<MessageType>>
}
