/*
 * Adapts a message-backed video to the image cache: thumbnail and animated thumbnail cache items
 * come from the video cache item's file references, while upload flags and names are read from the
 * message. Each derived property carries @Exclude so Firestore leaves it out when serializing.
 */
package co.prisator.channels.util.cache

import android.os.Parcelable

import co.prisator.channels.models.metadataName

import com.google.firebase.firestore.Exclude

interface Cacheable : CacheableVideo, Parcelable {

    // CacheableVideo conformance

    override val imageCacheItem: ImageCacheItem
        @Exclude get() = ImageCacheItem(cacheItem.thumbFileReference)

    override val animatedImageCacheItem: ImageCacheItem?
        @Exclude get() {
            // With no animated thumbnail reference this yields null, so reference(true) falls back
            // to the still thumbnail.
            cacheItem.animatedThumbFileReference ?: return null
            return ImageCacheItem(cacheItem.animatedThumbFileReference!!)
        }

    override val publicImageUrl: String?
        @Exclude get() = super.publicImageUrl

    override val isThumbUploadComplete: Boolean
        @Exclude get() = message.thumbUploadComplete

    val isVideoUploadComplete: Boolean
        @Exclude get() = message.videoUploadComplete

    val metadataName: String
        @Exclude get() = message.metadataName

    val thumbnailName: String
        @Exclude get() = message.getThumbnailName()
}
