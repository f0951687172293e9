/*
 * Adapts a video attachment wrapper into video upload metadata, reading its id, names and upload
 * and cache URLs from the wrapper and its file references once, at construction.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.models.messages.VideoAttachmentWrapper
import co.prisator.channels.util.uploads.FileReferenceUploadPayload
import co.prisator.channels.util.uploads.VideoUploadMetadata
import com.google.firebase.firestore.Exclude

class VideoAttachmentUploadMetadata(videoAttachmentWrapper: VideoAttachmentWrapper, override val videoFileUrl: String) : VideoUploadMetadata {
    override val uploadId: String = videoAttachmentWrapper.postId
    /**
     * A null audioOnly flag counts as false.
     */
    override val isAudioOnly: Boolean = videoAttachmentWrapper.message.audioOnly == true
    /**
     * A missing video name becomes an empty string.
     */
    override val videoName: String = videoAttachmentWrapper.message.videoName ?: ""
    /**
     * The getter annotation keeps both payloads out of Firestore serialization.
     */
    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload = videoAttachmentWrapper.imagePayload
    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload = videoAttachmentWrapper.videoPayload
    override val videoUploadUrl: String = videoAttachmentWrapper.videoFileReference.uploadUrl
    override val thumbnailName: String = videoAttachmentWrapper.thumbnailName
    override val thumbnailUploadUrl: String = videoAttachmentWrapper.thumbFileReference.uploadUrl
    override val thumbnailCacheUrl: String = videoAttachmentWrapper.thumbFileReference.cacheUrl
    /**
     * Replaces every ".mp4" with ".jpg", so a/b.mp4 becomes a/b.jpg; a URL without ".mp4" is
     * returned unchanged.
     */
    override val thumbnailFileUrl: String = videoFileUrl.replace(".mp4", ".jpg")
}
