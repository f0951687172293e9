/*
 * Tracks the upload state of each stage of a post, keyed by the post's id, with every mutable
 * stage starting at PENDING. Callers update the stage fields as the work moves on. errorData
 * merges the metadata's error map with the current name of each mutable status so the two can be
 * reported together.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.UploadStatusMetadata
import java.io.Serializable

abstract class PostUploadStatus<T : PostUploadMetadata>(val uploadMetadata: T) : Serializable, UploadStatusMetadata {

    override val id: String = uploadMetadata.post.id

    override var status: UploadStatus = UploadStatus.PENDING
    var postDocumentsStatus: UploadStatus = UploadStatus.PENDING
    var postMessageVideoStatus: UploadStatus = UploadStatus.PENDING
    var postMessageThumbnailStatus: UploadStatus = UploadStatus.PENDING
    var attachmentsDocumentsStatus: UploadStatus = UploadStatus.PENDING
    var attachmentVideoStatus: UploadStatus = UploadStatus.PENDING
    var attachmentThumbnailStatus: UploadStatus = UploadStatus.PENDING
    /**
     * Both encoded statuses are fixed at COMPLETE and are left out of errorData.
     */
    val postMessageEncodedStatus: UploadStatus = UploadStatus.COMPLETE
    val attachmentVideoEncodedStatus: UploadStatus = postMessageEncodedStatus

    override val errorData: Map<String, String> get() {
        // The metadata map is copied before the status keys are added, so the metadata's own map
        // stays unchanged; any key there that matches a status key is overwritten.
        return uploadMetadata.errorData.toMutableMap().also {
            it["status"] = status.name
            it["postDocumentsStatus"] = postDocumentsStatus.name
            it["postMessageVideoStatus"] = postMessageVideoStatus.name
            it["postMessageThumbnailStatus"] = postMessageThumbnailStatus.name
            it["attachmentsDocumentsStatus"] = attachmentsDocumentsStatus.name
            it["attachmentVideoStatus"] = attachmentVideoStatus.name
            it["attachmentThumbnailStatus"] = attachmentThumbnailStatus.name
        }
    }
}
