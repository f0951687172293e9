/*
 * Keeps an on-disk video cache in two trees, media under MediaManager's directory and JSON
 * metadata under VideoManager's, each split into per-item subdirectories named by cacheDirectory.
 * Items enter by copy or move, are recorded by saving the item as JSON, looked up by directory and
 * video name, and invalidated by deleting both. Cleanup deletes media files older than seven days,
 * or all when immediate; clearCache also has VideoManager delete everything.
 */
package co.prisator.channels.util.cache

import android.content.Context
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.isLessThanXDaysAgo
import co.prisator.channels.util.videoPersistence.MediaManager
import co.prisator.channels.util.videoPersistence.VideoManager
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheManager(private val _context: Context, videoDirectoryName: String, metaDataDirectoryName: String) {
    companion object {
    }

    private val _videoManager = VideoManager(_context = _context, _metaDataDirectoryName = metaDataDirectoryName)
    private val _mediaManager = MediaManager(_context = _context, mediaDirectoryName = videoDirectoryName)

    /**
     * Each directory term is the summed length of the files under that directory. The image file
     * cache lives under cacheDir, so it is counted there.
     */
    fun cacheSize(): Long =
            directorySize(ChannelsApplicationManager.applicationContext.cacheDir) +
                    directorySize(_mediaManager.getMediaDirectory()) +
                    directorySize(_videoManager.getMetadataDirectory())

    /**
     * Adds the length of every regular file in the tree; a missing directory yields 0.
     */
    private fun directorySize(directory: File): Long =
            directory.walkTopDown().filter { it.isFile }.fold(0L) { total, file -> total + file.length() }

    /**
     * Sweeps only the media directory on Dispatchers.Default, then calls completion on that
     * context.
     */
    suspend fun cleanupOldCache(immediate: Boolean = false, completion: () -> Unit) = withContext(Dispatchers.Default) {
        cleanupOldCache(_mediaManager.getMediaDirectory(), immediate)
        completion()
    }

    /**
     * Runs on the calling thread; with immediate false, media files from the last seven days
     * survive.
     */
    fun clearCache(immediate: Boolean, completion: () -> Unit) {
        _videoManager.deleteAll()
        cleanupOldCache(_mediaManager.getMediaDirectory(), immediate)
        completion()
    }

    fun copyToVideoDirectory(file: File, cacheItem: VideoCacheItem) {
        copyToVideoDirectory(file, cacheItem, false)
    }

    fun getCachedVideo(metadata: VideoCacheItem): File? =
            _mediaManager.getMedia("${metadata.cacheDirectory}/${metadata.videoName}")

    /**
     * Creates the per-item subdirectory on demand so getMetadataFile and save can write without
     * checking.
     */
    private fun getMetadataDirectory(cacheItem: VideoCacheItem): File {
        val metadataDirectory = File(_videoManager.getMetadataDirectory(), cacheItem.cacheDirectory)
        if (!metadataDirectory.exists()) {
            metadataDirectory.mkdirs()
        }
        return metadataDirectory
    }

    fun getMetadataFile(cacheItem: VideoCacheItem): File =
            File(getMetadataDirectory(cacheItem), cacheItem.metadataName)

    private fun getVideoDirectory(cacheItem: VideoCacheItem): File {
        val videoDirectory = File(_mediaManager.getMediaDirectory(), cacheItem.cacheDirectory)
        if (!videoDirectory.exists()) {
            videoDirectory.mkdirs()
        }
        return videoDirectory
    }

    /**
     * Because getMetadataFile creates the subdirectory, invalidation leaves an empty directory
     * behind.
     */
    fun invalidateVideoCache(cacheable: Cacheable) {
        val cachedVideo = getCachedVideo(cacheable.cacheItem)
        val metadata = getMetadataFile(cacheable.cacheItem)
        cachedVideo?.delete()
        metadata.delete()
    }

    fun moveToVideoDirectory(file: File, cacheItem: VideoCacheItem) {
        copyToVideoDirectory(file, cacheItem, true)
    }

    /**
     * Gson JSON overwrites the metadata file; write errors are logged with the channel id and the
     * stream still closes.
     */
    fun save(cacheItem: VideoCacheItem) {
        val metaFile = getMetadataFile(cacheItem)
        val json = Gson().toJson(cacheItem, VideoCacheItem::class.java)
        if (!metaFile.exists()) {
            metaFile.createNewFile()
        }

        val stream = FileOutputStream(metaFile)
        try {
            stream.write(json.toByteArray())
        } catch (e: IOException) {
            Log.error("CacheManager", "Failed to save cache item", e, mapOf(ChannelsKey.CHANNEL_ID to cacheItem.channelId))
        } finally {
            stream.close()
        }
    }

    /**
     * Recurses into subdirectories but deletes only files, so directories remain.
     */
    private fun cleanupOldCache(file: File, immediate: Boolean) {
        file.listFiles()?.forEach { child->
            if (child.isDirectory) {
                cleanupOldCache(child, immediate)
            } else {
                if (immediate) {
                    Log.info(this,"Deleting cached file immediate ${child.path}")
                    child.delete()
                } else if (!Date(child.lastModified()).isLessThanXDaysAgo(7)) {
                    Log.info(this,"Deleting cached file ${child.path}")
                    child.delete()
                }
            }
        }
    }

    private fun copyToVideoDirectory(file: File, cacheItem: VideoCacheItem, deleteOriginal: Boolean) {
        val videoDirectory = getVideoDirectory(cacheItem)

        val targetFile = File(videoDirectory, cacheItem.videoName)

        // If the target name already exists, the source is neither copied nor deleted; File
        // equality compares paths. If listing fails, nothing happens.
        val existingFiles = videoDirectory.listFiles()
        if (existingFiles != null) {
            if (!existingFiles.contains(targetFile)) {
                file.copyTo(target = targetFile)

                if (deleteOriginal) {
                    file.delete()
                }
            }
        }
    }
}
