/*
 * Shared contract for a message that carries a video, a thumbnail and an optional animated
 * thumbnail, combining the caching and file-reference interfaces. Implementers supply the message,
 * ids, basePath, cacheDirectory and both upload payloads. Each of the three file paths defined
 * here is basePath plus a file name taken from the message. The getters are marked Exclude so that
 * Firestore leaves these derived values out when it maps the object.
 */
package co.prisator.channels.models.messages

import co.prisator.channels.StorageBucket
import co.prisator.channels.models.Message
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.cache.Cacheable
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.cache.FileReferenceFileType
import co.prisator.channels.util.cache.FileReferenceable
import co.prisator.channels.util.cache.VideoCacheItem
import co.prisator.channels.util.uploads.FileReferenceUploadPayload

import com.google.firebase.firestore.Exclude

interface MessageWrapper : Cacheable, FileReferenceable {
    val category: String
    override val message: Message
    override val channelId: String
    override val objectType: String
    override val parentIds: Map<ChannelsKey, String>
    val basePath: String
    val cacheDirectory: String

    /**
     * The explicit super<Cacheable> call chooses which parent default is used; the same pattern
     * repeats below for Cacheable and FileReferenceable members.
     */
    @get:Exclude
    override val animatedImageCacheItem
        get() = super<Cacheable>.animatedImageCacheItem

    @get:Exclude
    override val animatedThumbBucket: StorageBucket
        get() = StorageBucket.ANIMATED_VIDEO_THUMBNAILS

    @get:Exclude
    val animatedThumbFileReference: FileReference?
        get() {
            // This returns null when the message has no animated thumbnail name, so callers must
            // handle a missing reference, unlike thumbFileReference, which is always built.
            this.animatedThumbName ?: return null
            return FileReference(this, FileReferenceFileType.ANIMATED_THUMB)
        }

    @get:Exclude
    override val animatedThumbName: String?
        get() = message.animatedThumbnailName

    @get:Exclude
    override val animatedThumbPath: String?
        get() {
            // For example, basePath "c1/posts/p1/messages/m1" and name "a.gif" give
            // "c1/posts/p1/messages/m1/a.gif"; a null name yields null instead of a path.
            val animatedThumbName = animatedThumbName ?: return null
            return "$basePath/$animatedThumbName"
        }

    @get:Exclude
    override val animatedThumbUploadPath
        get() = super<FileReferenceable>.animatedThumbUploadPath

    /**
     * A new VideoCacheItem wrapping this object is created on every access.
     */
    @get:Exclude
    override val cacheItem: VideoCacheItem
        get() = VideoCacheItem(this)

    @get:Exclude
    override val imageCacheItem
        get() = super<Cacheable>.imageCacheItem

    /**
     * Left abstract so that each implementer builds the thumbnail upload payload for its own
     * location.
     */
    @get:Exclude
    val imagePayload: FileReferenceUploadPayload

    @get:Exclude
    val messageId: String
        get() = message.id

    @get:Exclude
    override val metadataName
        get() = super<Cacheable>.metadataName

    @get:Exclude
    override val publicImageUrl
        get() = super<Cacheable>.publicImageUrl

    @get:Exclude
    override val thumbBucket: StorageBucket
        get() = StorageBucket.VIDEO_THUMBNAILS

    @get:Exclude
    val thumbFileReference: FileReference
        get() = FileReference(this, FileReferenceFileType.THUMB)

    @get:Exclude
    override val thumbName: String
        get() = message.getThumbnailName()

    @get:Exclude
    override val thumbPath: String
        get() = "$basePath/$thumbName"

    @get:Exclude
    override val thumbUploadPath
        get() = super<FileReferenceable>.thumbUploadPath

    @get:Exclude
    override val thumbnailName
        get() = super<Cacheable>.thumbnailName

    @get:Exclude
    override val videoBucket: StorageBucket
        get() = StorageBucket.VIDEOS

    @get:Exclude
    val videoFileReference: FileReference
        get() = FileReference(this, FileReferenceFileType.VIDEO)

    /**
     * A missing video name falls back to an empty string, so videoName and videoPath are never
     * null.
     */
    @get:Exclude
    override val videoName: String
        get() = message.videoName ?: ""

    @get:Exclude
    override val videoPath: String
        get() = "$basePath/$videoName"

    @get:Exclude
    val videoPayload: FileReferenceUploadPayload

    @get:Exclude
    override val videoUploadPath
        get() = super<FileReferenceable>.videoUploadPath

    @get:Exclude
    override val isThumbUploadComplete
        get() = super<Cacheable>.isThumbUploadComplete

    @get:Exclude
    override val isVideoUploadComplete
        get() = super<Cacheable>.isVideoUploadComplete

    /**
     * Forwards to the Cacheable default, selecting it over any FileReferenceable one.
     */
    override fun reference(bypassCache: Boolean): FileReference? {
        return super<Cacheable>.reference(bypassCache)
    }
}
