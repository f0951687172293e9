/*
 * Describes an item with a still thumbnail and an optional animated one, and picks which file
 * reference to hand out.
 */
package co.prisator.channels.util.cache

import com.google.firebase.firestore.Exclude

interface CacheableImage {
    val imageCacheItem: ImageCacheItem

    val animatedImageCacheItem: ImageCacheItem? @Exclude get() = null

    val publicImageUrl: String? @Exclude get() = null

    val isThumbUploadComplete: Boolean

    fun reference(animated : Boolean) : FileReference? {
        val animatedReference = animatedImageCacheItem?.thumbFileReference
        // For example, reference(true) on an item whose animatedImageCacheItem is null returns the
        // still thumbnail reference.
        return if (animated && animatedReference != null)
        {
            animatedReference
        }
        else
        {
            imageCacheItem.thumbFileReference
        }
    }
}
