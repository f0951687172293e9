/*
 * Defines an exception that carries a message, plus four shared instances for thumbnail and video
 * state mismatches on messages and attachments.
 */
package co.prisator.channels.util.uploads.post

class PostUploadServiceException(message: String) : Exception(message) {
    /**
     * Each instance is built once when the companion initializes, so its stack trace records that
     * point and not the place where it is later thrown.
     */
    companion object {
        val mismatchedMessageThumbnailState =
            PostUploadServiceException("Mismatched Message Thumbnail State")
        val mismatchedMessageVideoState =
            PostUploadServiceException("Mismatched Message Video State")
        val mismatchedAttachmentThumbnailState =
            PostUploadServiceException("Mismatched Attachment Thumbnail State")
        val mismatchedAttachmentVideoState =
            PostUploadServiceException("Mismatched Attachment Video State")
    }
}
