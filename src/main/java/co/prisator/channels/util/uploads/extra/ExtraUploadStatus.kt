/*
 * Holds the per-step upload state for an extra. It adds statuses for the extra's Firestore
 * document and its attached file to the inherited message statuses. At construction it decides
 * which of the inherited thumbnail and video steps still need to run.
 */
package co.prisator.channels.util.uploads.extra

import co.prisator.channels.networking.UploadType
import co.prisator.channels.util.uploads.UploadStatus
import co.prisator.channels.util.uploads.message.MessageUploadStatus

class ExtraUploadStatus(uploadMetaData: ExtraUpload) : MessageUploadStatus<ExtraUpload>(uploadMetaData) {
    override val uploadType: UploadType
        get() = UploadType.EXTRA
    /**
     * Both statuses start as PENDING. The service moves them to COMPLETE or FAILED as its queued
     * steps finish.
     */
    var extraDocumentStatus: UploadStatus = UploadStatus.PENDING
    var extraFileDocumentStatus: UploadStatus = UploadStatus.PENDING

    init {
        // Thumbnail and video uploads are only needed when the extra has an image or a message
        messageThumbnailStatus = UploadStatus.COMPLETE
        messageVideoStatus = UploadStatus.COMPLETE
        // With an imageName, the thumbnail step is pending and the video step is complete. With a
        // message but no image, both are pending. With neither, both stay complete.
        if (uploadMetaData.extra.metadata.imageName != null) {
            messageThumbnailStatus = UploadStatus.PENDING
            messageVideoStatus = UploadStatus.COMPLETE
        } else if (uploadMetaData.extra.metadata.message != null) {
            messageThumbnailStatus = UploadStatus.PENDING
            messageVideoStatus = UploadStatus.PENDING
        }
    }
}
