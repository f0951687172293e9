/*
 * Tracks one message upload: it copies identifying values from the wrapped metadata when it is
 * built, and it keeps separate mutable statuses for the whole upload, the message documents, the
 * video and the thumbnail. Each status starts as PENDING.
 */
package co.prisator.channels.util.uploads.message

import co.prisator.channels.networking.UploadType
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.UploadStatusMetadata
import co.prisator.channels.util.videoPersistence.VideoMetadata

import java.util.Date

open class MessageUploadStatus<T : MessageUploadMetadata>(
    val uploadMetaData: T
) : UploadStatusMetadata, VideoMetadata {
    override val id = uploadMetaData.id
    override val channelId = uploadMetaData.channel.id
    /**
     * A missing video name becomes an empty string, and a missing creation date becomes the time
     * this object is built.
     */
    val videoName = uploadMetaData.message.videoName ?: ""
    val createdAt = uploadMetaData.message.createdAt ?: Date()
    override val metadataName = uploadMetaData.message.id

    override var status = UploadStatus.PENDING
    var messageDocumentsStatus = UploadStatus.PENDING
    var messageVideoStatus = UploadStatus.PENDING
    var messageThumbnailStatus = UploadStatus.PENDING

    /**
     * Built anew on each read, so it shows the current statuses added on top of a copy of the
     * metadata's own error map.
     */
    override val errorData
        get() = uploadMetaData.errorData.toMutableMap().apply {
            put("status", status.name)
            put("messageDocumentsStatus", messageDocumentsStatus.name)
            put("messageVideoStatus", messageVideoStatus.name)
            put("messageThumbnailStatus", messageThumbnailStatus.name)
        }

    override val uploadType: UploadType
        get() = UploadType.MESSAGE
}
