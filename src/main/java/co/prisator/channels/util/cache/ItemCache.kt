/*
 * Resolves local video files, playable video URLs and thumbnail URLs for cacheable items,
 * preferring cached copies and otherwise falling back to secure download URLs. Video files and
 * their metadata are stored through a CacheManager, and each item's CacheState is saved as it
 * moves from DOWNLOADING to DOWNLOADED or FAILED. Background downloads are handed to a download
 * queue and also recorded in an in-memory map keyed by cache item id. While an entry is in that
 * map, no second download starts for that item, and each download's completion callback removes
 * the entry again. Thumbnails are checked against and written into Fresco's disk cache rather than
 * the CacheManager.
 */
package co.prisator.channels.util.cache

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import co.prisator.channels.analytics.ChannelsAnalytics
import co.prisator.channels.analytics.TraceAttribute
import co.prisator.channels.analytics.TraceManager
import co.prisator.channels.analytics.TraceName
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.downloadFromUrl
import co.prisator.channels.util.generateUUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.drawee.backends.pipeline.Fresco

class ItemCache(
    private val _context: Context,
    private val _downloadQueue: DownloadQueueIntf = DownloadQueue()
) : ItemCacheIntf {
    /**
     * SupervisorJob keeps a failure in one launched download or cleanup job from cancelling the
     * other jobs in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val _cacheManager = CacheManager(_context, "cache_video", "cache_metadata")
    /**
     * Holds the downloads that have been queued but whose callback has not run yet.
     * videoUrlSynchronous and downloadToCache read it so they don't start a second download for
     * the same id.
     */
    private var _activeDownloads = HashMap<String, CacheItemDownload>()

    init {
        // Old cache cleanup starts as soon as the instance is built and does not block the
        // constructor; its completion callback does nothing.
        scope.launch {
            _cacheManager.cleanupOldCache {}
        }
    }

    /**
     * A zero-length file counts as not cached. On a miss this waits for a direct download instead
     * of using the queue, and it does not check the caching preference.
     */
    override suspend fun localVideoFileSynchronous(cacheable: Cacheable): File? {
        val cacheItem: VideoCacheItem = cacheable.cacheItem
        val cachedVideo = _cacheManager.getCachedVideo(cacheItem)
        if (cachedVideo != null && cachedVideo.exists() && cachedVideo.length() > 0) {
            ChannelsAnalytics.loadedCachedVideo(cacheItem.videoName)
            return cachedVideo
        } else {
            // If no secure URL can be obtained, this returns null and leaves the item's state
            // unchanged.
            val secureUrl = cacheItem.videoFileReference.downloadSecureUrlSynchronous() ?: return null
            return downloadSynchronous(secureUrl, cacheItem)
        }
    }

    override suspend fun videoUrlSynchronous(cacheable: Cacheable): String? {
        val cacheItem: VideoCacheItem = cacheable.cacheItem

        TraceManager.startTrace(TraceName.VPB_RETRIEVAL_METHOD, cacheItem.videoName)
        // The trace starts before the empty-name check, so the finally block stops it on every
        // return path, including that early null.
        return try {
            if (cacheItem.videoName.isEmpty()) {
                return null
            }

            // Comparing with true makes a missing or null preference value count as caching
            // disabled.
            val cachingEnabled: Boolean = Preferences.instance.getBoolean("CACHING_ENABLED").value == true
            val cachedVideo = _cacheManager.getCachedVideo(cacheItem)
            if (cachedVideo != null && cachedVideo.exists() && cachedVideo.length() > 0 && cachingEnabled) {
                TraceManager.addAttribute(TraceAttribute.CACHED, cacheItem.videoName)
                ChannelsAnalytics.loadedCachedVideo(cacheItem.videoName)
                return cachedVideo.absolutePath
            } else if (_activeDownloads.containsKey(cacheItem.id) || !cachingEnabled) {
                if (cacheable.isVideoUploadComplete) {
                    TraceManager.addAttribute(TraceAttribute.DOWNLOAD_IN_PROGRESS, cacheItem.videoName)
                    cacheItem.videoFileReference.downloadSecureUrlSynchronous()
                } else {
                    null
                }
            } else if (cacheable.isVideoUploadComplete) {
                TraceManager.addAttribute(TraceAttribute.DOWNLOAD, cacheItem.videoName)
                retrieveSecureUrlAndStartFileDownload(cacheItem)
            } else {
                null
            }
        } finally {
            TraceManager.stopTrace(cacheItem.videoName)
        }
    }

    override suspend fun thumbUrlSynchronous(
        cacheable: CacheableImage,
        animated: Boolean
    ): String? = thumbUrlSynchronous(cacheable, animated, true)

    /**
     * The checks run in this order: empty filename gives null, a Fresco disk-cache hit gives the
     * cache URL, then a public URL, then null if the upload is unfinished, and finally the secure
     * URL. The blocking disk-cache check runs on Dispatchers.Default, and the !! throws if the
     * item has no reference for the requested animation mode.
     */
    override suspend fun thumbUrlSynchronous(
        cacheable: CacheableImage,
        animated: Boolean,
        useCache: Boolean
    ): String? {
        return withContext(Dispatchers.Default) {
            val cacheReference = cacheable.reference(animated)!!
            if (cacheReference.filename.isEmpty()) {
                return@withContext null
            } else if (useCache && Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(cacheReference.cacheUrl))) {
                return@withContext cacheReference.cacheUrl
            } else {
                cacheable.publicImageUrl?.let { return@withContext it }
                if (!cacheable.isThumbUploadComplete) {
                    return@withContext null
                }
                return@withContext cacheReference.downloadSecureUrlSynchronous()
            }
        }
    }

    override fun getThumbnailUrl(cacheable: CacheableImage): LiveData<String> {
        return getThumbnailUrl(cacheable, false)
    }

    /**
     * A missing URL is emitted as an empty string, so observers receive an empty string, not null.
     */
    override fun getThumbnailUrl(cacheable: CacheableImage, animated: Boolean): LiveData<String> {
        return liveData {
            emit(thumbUrlSynchronous(cacheable, animated) ?: "")
        }
    }

    override fun getVideoUrl(cacheable: Cacheable): LiveData<String?> {
        return liveData {
            emit(videoUrlSynchronous(cacheable))
        }
    }

    /**
     * Evicting first drops any cached image for this key before the file's bytes are written to
     * the disk cache under the same key. The whole file is read into memory.
     */
    override fun cacheImage(path: String, key: String) {
        val uri = Uri.parse(key)
        Fresco.getImagePipelineFactory().imagePipeline.evictFromCache(uri)
        Fresco.getImagePipelineFactory().mainFileCache.insert(SimpleCacheKey(key)) { stream ->
            stream.write(File(path).readBytes())
            stream.close()
        }
    }

    override suspend fun getDocumentUrlSynchronous(documentReferenceable: DocumentReferenceable): String? {
        val fileReference: FileReference = documentReferenceable.getDocumentFileReference()
        return fileReference.downloadSecureUrlSynchronous()
    }

    /**
     * The file is copied rather than moved. On an IOException the error is logged with the channel
     * id, and the item is neither marked DOWNLOADED nor saved.
     */
    override fun cacheVideo(cacheable: Cacheable, path: String) {
        val cachingEnabled: Boolean = Preferences.instance.getBoolean("CACHING_ENABLED").value == true
        if (!cachingEnabled) {
            return
        }

        val cacheItem: VideoCacheItem = cacheable.cacheItem
        try {
            _cacheManager.copyToVideoDirectory(File(path), cacheItem)
            cacheItem.state = CacheState.DOWNLOADED
            _cacheManager.save(cacheItem)
        } catch (e: IOException) {
            Log.error(
                this,
                "Failed to copy video to cache directory",
                e,
                mapOf(ChannelsKey.CHANNEL_ID to cacheable.cacheItem.channelId)
            )
        }
    }

    override fun invalidateVideoCache(cacheable: Cacheable) {
        _cacheManager.invalidateVideoCache(cacheable)
    }

    /**
     * A background download starts only when the upload is complete, no cached file exists and no
     * download for this id is active. Unlike the lookups above, a zero-length cached file counts
     * as present here.
     */
    override fun downloadToCache(cacheable: Cacheable) {
        val cachingEnabled: Boolean = Preferences.instance.getBoolean("CACHING_ENABLED").value == true

        if (!cachingEnabled) {
            return
        }

        val cacheItem: VideoCacheItem = cacheable.cacheItem
        val cachedVideo = _cacheManager.getCachedVideo(cacheItem)
        if (cacheable.isVideoUploadComplete &&
            (cachedVideo == null || !cachedVideo.exists()) &&
            _activeDownloads[cacheItem.id] == null
        ) {
            downloadToCache(cacheItem)
        }
    }

    /**
     * The item is saved as DOWNLOADING and its category is prioritized in the queue before the
     * secure URL is fetched. Nothing is queued if the URL comes back null.
     */
    private fun downloadToCache(cacheItem: VideoCacheItem) = scope.launch {
        cacheItem.state = CacheState.DOWNLOADING
        _cacheManager.save(cacheItem)

        _downloadQueue.prioritize(cacheItem.category)

        val url: String? = cacheItem.videoFileReference.downloadSecureUrlSynchronous()
        if (url != null) {
            download(url, cacheItem)
        }
    }

    /**
     * The whole Fresco main disk cache is cleared whatever the value of all; all and completion
     * only affect the CacheManager clear.
     */
    fun clearCache(all: Boolean = false, completion: () -> Unit) {
        Fresco.getImagePipelineFactory().mainFileCache.clearAll()
        _cacheManager.clearCache(all, completion)
    }

    fun cacheSize(): Long {
        return _cacheManager.cacheSize()
    }

    /**
     * Keeps the map and the queue in step; removeDownload undoes both.
     */
    private fun addDownload(itemDownload: CacheItemDownload) {
        _activeDownloads[itemDownload.id] = itemDownload
        _downloadQueue.add(itemDownload)
    }

    /**
     * Returns the secure URL whether or not a download was queued, so the caller can stream from
     * it right away.
     */
    private suspend fun retrieveSecureUrlAndStartFileDownload(cacheItem: VideoCacheItem): String? {
        cacheItem.state = CacheState.DOWNLOADING
        _cacheManager.save(cacheItem)

        val url: String? = cacheItem.videoFileReference.downloadSecureUrlSynchronous()
        if (url != null) {
            download(url, cacheItem)
        }
        return url
    }

    /**
     * The temporary file in the app cache dir is a random UUID plus the text after the name's last
     * dot. For example, "clip.mp4" gives "<uuid>.mp4", and a name with no dot such as "clip" gives
     * "<uuid>.clip".
     */
    private fun download(secureUrl: String, cacheItem: VideoCacheItem) {
        val cacheDir = _context.cacheDir
        val cacheFile = File(
            cacheDir,
            generateUUID() + "." + cacheItem.videoName.substringAfterLast(
                "."
            )
        )

        addDownload(
            CacheItemDownload(
                secureUrl,
                cacheFile,
                cacheItem
            ) { downloadedFile: File? ->
                if (downloadedFile != null) {
                    // A non-null file means success and is moved into the video directory; a null
                    // file marks the item FAILED. Either way the state is saved and the download
                    // is dropped from tracking.
                    _cacheManager.moveToVideoDirectory(downloadedFile, cacheItem)
                    cacheItem.state = CacheState.DOWNLOADED
                } else {
                    cacheItem.state = CacheState.FAILED
                }

                _cacheManager.save(cacheItem)
                removeDownload(cacheItem)
            })
    }

    /**
     * The download runs on the calling coroutine. Any exception is logged and the partial file
     * deleted, and success is then judged only by whether the temporary file still exists.
     */
    private suspend fun downloadSynchronous(
        secureUrl: String,
        cacheItem: VideoCacheItem
    ): File? {
        val cacheDir = _context.cacheDir
        val cacheFile = File(
            cacheDir,
            generateUUID() + "." + cacheItem.videoName.substringAfterLast(
                "."
            )
        )

        try {
            cacheFile.downloadFromUrl(secureUrl)
        } catch (e: Exception) {
            Log.error(this, "Failed to download file to cache", e)
            cacheFile.delete()
        }

        return if (cacheFile.exists()) {
            _cacheManager.moveToVideoDirectory(cacheFile, cacheItem)
            cacheItem.state = CacheState.DOWNLOADED
            _cacheManager.save(cacheItem)

            // Returns the file as the CacheManager now resolves it after the move, not the
            // temporary file.
            _cacheManager.getCachedVideo(cacheItem)
        } else {
            cacheItem.state = CacheState.FAILED
            _cacheManager.save(cacheItem)
            null
        }
    }

    /**
     * Does nothing when no active download is recorded for this id.
     */
    private fun removeDownload(cacheItem: VideoCacheItem) {
        val download: CacheItemDownload? = _activeDownloads[cacheItem.id]
        if (download == null) {
            return
        }

        _downloadQueue.remove(download)
        _activeDownloads.remove(cacheItem.id)
    }
}
