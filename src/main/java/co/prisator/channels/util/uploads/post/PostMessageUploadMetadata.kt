/*
 * Derives what a post message upload needs from a PostMessageWrapper. Ids, names and the upload
 * and cache URLs come from the wrapped message and its file references, while the file URLs come
 * from the arguments.
 */
package co.prisator.channels.util.uploads.post

import co.prisator.channels.models.messages.PostMessageWrapper
import co.prisator.channels.util.uploads.FileReferenceUploadPayload
import co.prisator.channels.util.uploads.VideoUploadMetadata
import com.google.firebase.firestore.Exclude

/**
 * The upload-specific attributes of a post message upload.
 */
class PostMessageUploadMetadata(
    post: PostMessageWrapper,
    videoFileUrl: String,
    imageFileUrl: String?
) : VideoUploadMetadata {

    override val uploadId = post.message.id
    /**
     * A null audioOnly counts as false, and a null videoName becomes an empty string.
     */
    override val isAudioOnly = post.message.audioOnly ?: false
    override val videoName = post.message.videoName ?: ""

    /**
     * Firestore's Exclude on the getter leaves the payload objects out when this metadata is
     * mapped.
     */
    @get:Exclude
    override val imagePayload: FileReferenceUploadPayload = post.imagePayload

    @get:Exclude
    override val videoPayload: FileReferenceUploadPayload = post.videoPayload
    override val videoUploadUrl = post.videoFileReference.uploadUrl
    override val thumbnailName = post.message.getThumbnailName()
    override val thumbnailUploadUrl = post.thumbFileReference.uploadUrl
    override val thumbnailCacheUrl = post.thumbFileReference.cacheUrl

    /**
     * A photo post uses its image. Otherwise ".mp4" is swapped for ".jpg" in the video path, so
     * clip.mp4 gives clip.jpg.
     */
    override val thumbnailFileUrl = imageFileUrl ?: videoFileUrl.replace(".mp4", ".jpg")

    override val videoFileUrl = videoFileUrl
}
