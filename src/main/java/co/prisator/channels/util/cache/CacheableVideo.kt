/*
 * Adds the video cache item and message from which implementers derive thumbnail references and
 * upload state.
 */
package co.prisator.channels.util.cache

import co.prisator.channels.models.Message

import com.google.firebase.firestore.Exclude

interface CacheableVideo : CacheableImage {
    val cacheItem: VideoCacheItem

    val message: Message

    override val publicImageUrl: String?
        @Exclude get() = super.publicImageUrl

    override fun reference(animated: Boolean): FileReference? {
        return super.reference(animated)
    }
}
