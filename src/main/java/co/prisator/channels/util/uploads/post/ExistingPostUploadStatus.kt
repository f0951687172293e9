/*
 * Tracks the progress of one existing-post upload: three extra step statuses for this flow, with
 * the inherited steps that do not apply to an existing post already marked done.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.networking.UploadType
import co.prisator.channels.util.uploads.UploadStatus

class ExistingPostUploadStatus(metadata: ExistingPostUploadMetadata) :
    PostUploadStatus<ExistingPostUploadMetadata>(metadata) {
    /**
     * Each of these starts PENDING and is moved to COMPLETE or FAILED by the matching step in
     * ExistingPostUploadService.
     */
    var postUpdateTitleAndDescriptionStatus: UploadStatus = UploadStatus.PENDING
    var deleteLinkAttachmentStatus: UploadStatus = UploadStatus.PENDING
    var deleteVideoAttachmentStatus: UploadStatus = UploadStatus.PENDING

    init {
        // Post document and message media steps are skipped for an existing post
        postDocumentsStatus = UploadStatus.COMPLETE
        postMessageVideoStatus = UploadStatus.COMPLETE
        postMessageThumbnailStatus = UploadStatus.COMPLETE
    }

    /**
     * Identifies this upload as EXISTING_POST rather than a new post.
     */
    override val uploadType: UploadType get() {
        return UploadType.EXISTING_POST
    }
}
