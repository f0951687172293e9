package co.prisator.channels.util.cache

import co.prisator.channels.util.Log
import co.prisator.channels.util.downloadFromUrl
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheItemDownload(
        val url: String,
        val outputFile: File,
        private val cacheItem: VideoCacheItem,
        val completion: ((File?) -> Unit),
): Downloadable {
    override val category: String
        get() = cacheItem.category

    override val id: String
        get() = cacheItem.id

    /**
     * Always reports not canceled.
     */
    override val isCanceled: Boolean
        get() = false

    /**
     * Errors are logged and any partly written file is removed; completion gets the file whenever
     * it exists with at least one byte, else null.
     */
    override suspend fun execute() {
        withContext(Dispatchers.IO) {
            try {
                outputFile.downloadFromUrl(url)
            } catch (e: Exception) {
                Log.error(this, "Failed to download file to cache", e)
                outputFile.delete()
            }

            if (outputFile.exists() && outputFile.length() > 0L) {
                completion(outputFile)
            } else {
                completion(null)
            }
        }
    }
}
