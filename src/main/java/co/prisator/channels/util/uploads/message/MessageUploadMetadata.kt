/*
 * Describes one message upload: its channel, parent, upload events, file metadata and error data,
 * all tied to a single message.
 */
package co.prisator.channels.util.uploads.message

import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.util.uploads.UploadEvent

interface MessageUploadMetadata {
    /**
     * Defaults to the message's own id.
     */
    val id: String
        get() = message.id

    val channel: Channel

    val message: Message

    val parentId: String

    val thumbnailUploadEvent: UploadEvent

    val videoUploadEvent: UploadEvent

    val uploadMetadata: MessageFileUploadMetadata

    val errorData: Map<String, String>
}
