/*
 * Contract for a media cache. The suspend methods return a nullable URL or local File directly.
 * The getThumbnailUrl and getVideoUrl variants instead return LiveData for observers to watch.
 */
package co.prisator.channels.util.cache

import androidx.lifecycle.LiveData
import java.io.File

interface ItemCacheIntf {
    suspend fun thumbUrlSynchronous(cacheable: CacheableImage, animated: Boolean): String?
    suspend fun thumbUrlSynchronous(cacheable: CacheableImage, animated: Boolean, useCache: Boolean): String?

    suspend fun videoUrlSynchronous(cacheable: Cacheable): String?

    suspend fun getDocumentUrlSynchronous(documentReferenceable: DocumentReferenceable): String?
    suspend fun localVideoFileSynchronous(cacheable: Cacheable): File?

    fun cacheImage(path: String, key: String)
    fun cacheVideo(cacheable: Cacheable, path: String)
    fun downloadToCache(cacheable: Cacheable)
    /**
     * The overload without animated leaves that choice to the implementation.
     */
    fun getThumbnailUrl(cacheable: CacheableImage): LiveData<String>
    fun getThumbnailUrl(cacheable: CacheableImage, animated: Boolean): LiveData<String>
    fun getVideoUrl(cacheable: Cacheable): LiveData<String?>
    fun invalidateVideoCache(cacheable: Cacheable)
}
