/*
 * Maps each kind of media file to the FileReferenceable fields that a FileReference is built from:
 * bucket, name, path and upload path. Each method is an exhaustive when over the three constants,
 * so a new constant needs a branch in every method. The animated thumbnail fields are nullable,
 * and filename and path turn null into an empty string.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.StorageBucket

enum class FileReferenceFileType {
    ANIMATED_THUMB,
    THUMB,
    VIDEO;

    fun bucket(reference: FileReferenceable): StorageBucket {
        return when (this) {
            ANIMATED_THUMB -> reference.animatedThumbBucket
            THUMB -> reference.thumbBucket
            VIDEO -> reference.videoBucket
        }
    }

    fun filename(reference: FileReferenceable): String {
        return when (this) {
            ANIMATED_THUMB -> reference.animatedThumbName.orEmpty()
            THUMB -> reference.thumbName
            VIDEO -> reference.videoName
        }
    }

    /**
     * Both thumbnail kinds count as thumbnails, and only VIDEO does not.
     */
    fun isThumbnailReference(): Boolean {
        return when (this) {
            ANIMATED_THUMB -> true
            THUMB -> true
            VIDEO -> false
        }
    }

    fun path(reference: FileReferenceable): String {
        return when (this) {
            ANIMATED_THUMB -> reference.animatedThumbPath.orEmpty()
            THUMB -> reference.thumbPath
            VIDEO -> reference.videoPath
        }
    }

    /**
     * The upload bucket depends only on the kind, not on the reference, so both thumbnail kinds
     * share TEMP_IMAGES.
     */
    fun uploadBucket(): StorageBucket {
        return when (this) {
            ANIMATED_THUMB -> StorageBucket.TEMP_IMAGES
            THUMB -> StorageBucket.TEMP_IMAGES
            VIDEO -> StorageBucket.TEMP_VIDEOS
        }
    }

    fun uploadPath(reference: FileReferenceable): String {
        return when (this) {
            ANIMATED_THUMB -> reference.animatedThumbUploadPath
            THUMB -> reference.thumbUploadPath
            VIDEO -> reference.videoUploadPath
        }
    }
}
