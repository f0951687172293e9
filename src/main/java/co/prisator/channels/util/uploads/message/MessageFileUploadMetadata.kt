/*
 * Flattens a message and the file references for its video and thumbnail into video upload
 * metadata, copying every value once in the init block. The two upload payloads are kept, but
 * their getters are marked Exclude, so Firestore leaves them out when it maps this object.
 */
package co.prisator.channels.util.uploads.message

import co.prisator.channels.models.Message
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.uploads.FileReferenceUploadPayload
import co.prisator.channels.util.uploads.VideoUploadMetadata

import com.google.firebase.firestore.Exclude

class MessageFileUploadMetadata(message: Message,
                                videoFileReference: FileReference,
                                thumbFileReference: FileReference,
                                videoPath: String?,
                                photoPath: String?,
                                @get:Exclude override val imagePayload: FileReferenceUploadPayload,
                                @get:Exclude override val videoPayload: FileReferenceUploadPayload):
        VideoUploadMetadata {
    override val uploadId: String
    override var isAudioOnly: Boolean = false
    override var videoName: String
    override var videoUploadUrl: String
    override val videoFileUrl: String
    override var thumbnailName: String
    override var thumbnailUploadUrl: String
    override val thumbnailFileUrl: String
    override val thumbnailCacheUrl: String

    init {
        uploadId = message.id
        // A null audioOnly counts as false and overwrites the default set above.
        isAudioOnly = message.audioOnly == true
        videoName = message.videoName ?: ""
        videoUploadUrl = videoFileReference.uploadUrl
        videoFileUrl = videoPath ?: ""
        thumbnailName = thumbFileReference.filename
        thumbnailUploadUrl = thumbFileReference.uploadUrl
        // With no photo path, the thumbnail path comes from the video path, so clips/a.mp4 becomes
        // clips/a.jpg. With neither path, it is empty.
        thumbnailFileUrl = photoPath ?: videoFileUrl.replace(".mp4", ".jpg")
        thumbnailCacheUrl = thumbFileReference.cacheUrl
    }
}
