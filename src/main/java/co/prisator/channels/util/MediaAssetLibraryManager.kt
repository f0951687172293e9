/*
 * Copies a media file into the shared MediaStore collection for photos or videos and drives the UI
 * around it. saveToGallery first finds the local file: a photo is downloaded into the activity
 * cache directory, and a video comes from the item cache's local file. It then hands that file to
 * saveToDevice, which inserts a MediaStore row, streams the bytes into it and reports the outcome
 * through a callback. On API 29 and later the row is created pending and cleared after the copy,
 * so it becomes visible only when complete. A single onFinished callback dismisses the progress
 * dialog and shows the result toast, whichever step ends the flow.
 */
package co.prisator.channels.util

import android.content.ContentResolver
import android.content.ContentValues
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import co.prisator.channels.ui.player.MediaType
import co.prisator.channels.util.cache.Cacheable
import co.prisator.channels.util.cache.FileReference
import co.prisator.channels.util.cache.ItemCacheIntf
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MediaAssetLibraryManager {
    /**
     * Chunk size in bytes for each read and write pass when streaming the file into the new
     * MediaStore entry.
     */
    private const val DEFAULT_FILE_COPY_BUFFER_SIZE = 8192

    /**
     * Reports the outcome through completionHandler instead of a return value. Exceptions from
     * insert, open, copy or update are caught, logged and reported as false.
     */
    fun File.saveToDevice(
        mediaType: MediaType,
        resolver: ContentResolver,
        fileTime: Long?,
        completionHandler: (Boolean) -> Unit
    ) {
        val sdkVersion = Build.VERSION.SDK_INT
        // From API 29 the collection is taken on the primary external volume by name; older
        // versions use the legacy EXTERNAL_CONTENT_URI constants.
        val contentUri = if (sdkVersion >= 29) {
            when (mediaType) {
                MediaType.PHOTO -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                MediaType.VIDEO -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            }
        } else {
            when (mediaType) {
                MediaType.PHOTO -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
        }

        val values = ContentValues()

        // The display name is built from fileTime as given, so it matches the capture time when
        // one is supplied.
        when (mediaType) {
            MediaType.PHOTO -> {
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileTime.toString())
            }
            MediaType.VIDEO -> {
                values.put(MediaStore.Video.Media.DISPLAY_NAME, fileTime.toString())
            }
        }

        // IS_PENDING exists only from API 29. While it is 1, other apps do not see the row until
        // it is cleared after the copy.
        if (sdkVersion >= 29) {
            // Fall back to the current time in milliseconds when no capture time is known
            val finalTimeStamp = fileTime ?: System.currentTimeMillis()

            when (mediaType) {
                MediaType.PHOTO -> {
                    values.put(MediaStore.Images.Media.IS_PENDING, 1)
                    values.put(MediaStore.Images.Media.DATE_TAKEN, finalTimeStamp.toString())
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                MediaType.VIDEO -> {
                    values.put(MediaStore.Video.Media.IS_PENDING, 1)
                    values.put(MediaStore.Video.Media.DATE_TAKEN, finalTimeStamp.toString())
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                }
            }
        }
        try {
            // A null uri from insert means the provider did not create the row, and it is reported
            // as failure.
            val uri = resolver.insert(contentUri, values)
            if (uri != null) {
                val descriptor = resolver.openFileDescriptor(uri, "w", null)
                descriptor.use {
                    val outStream = FileOutputStream(descriptor?.fileDescriptor)
                    val buf = ByteArray(DEFAULT_FILE_COPY_BUFFER_SIZE)
                    FileInputStream(this).use { inStream ->
                        outStream.use {
                            // Copies in chunks until read returns -1 at end of file. For example,
                            // a 20000-byte file is written as 8192, 8192 and 3616 bytes.
                            while (true) {
                                val n = inStream.read(buf)
                                if (n <= 0) break
                                outStream.write(buf, 0, n)
                            }
                            outStream.flush()
                        }
                    }
                    outStream.close()
                    descriptor?.close()
                }
                // Setting IS_PENDING back to 0 publishes the entry, and success means the update
                // changed at least one row. Before API 29 there is no pending state, so a finished
                // copy counts as success.
                if (sdkVersion >= 29) {
                    values.clear()
                    values.put(MediaStore.Images.Media.IS_PENDING, 0)
                    val result = resolver.update(uri, values, null, null)
                    completionHandler(result > 0)
                } else {
                    completionHandler(true)
                }
            } else {
                completionHandler(false)
            }
        } catch (exception: Exception) {
            Log.error(this, "Error saving file to gallery", exception)
            completionHandler(false)
        }
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     * The delayed dialog show and hide are posted there.
     */
    suspend fun saveToGallery(activity: AppCompatActivity, itemCache: ItemCacheIntf, cacheable: Cacheable, mediaType: MediaType, fileTime: Long?) {
        val cacheItem = cacheable.cacheItem
        val handler = Handler()
        // The progress dialog appears only if saving takes longer than 500 ms, so quick saves
        // never flash it.
        handler.postDelayed({
            activity.showProgressDialogWithTitle("Saving ${mediaType.name.toLowerCase().capitalize()}...", activity.toString())
        }, 500)
        // Clearing the handler cancels the 500 ms dialog post if it has not fired yet. The hide is
        // then delayed 250 ms, which also covers a dialog that did appear.
        val onFinished = { isSuccess: Boolean ->
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                activity.hideProgressDialog(activity.toString())
            }, 250)

            when (mediaType) {
                MediaType.PHOTO -> activity.showImageDownloadCompleteToast(isSuccess)
                MediaType.VIDEO -> activity.showVideoDownloadCompleteToast(isSuccess)
            }
        }

        val file: File?
        val fileReference: FileReference
        when (mediaType) {
            MediaType.PHOTO -> {
                fileReference = cacheItem.thumbFileReference
                val urlString = itemCache.thumbUrlSynchronous(cacheable, false, false)
                if (urlString != null) {
                    val filename = urlString.substringAfterLast('/').substringBefore('?')
                    file = File(activity.cacheDir, filename)
                    file.downloadFromUrl(urlString)
                } else {
                    onFinished(false)
                    return
                }
            }
            MediaType.VIDEO -> {
                fileReference = cacheItem.videoFileReference
                val urlString = itemCache.videoUrlSynchronous(cacheable)
                if (urlString != null) {
                    // The video is not downloaded here; the cache's local file is used, and a null
                    // result is caught by the check below.
                    file = itemCache.localVideoFileSynchronous(cacheable)
                } else {
                    onFinished(false)
                    return
                }
            }
        }

        if (file == null) {
            onFinished(false)
            return
        }

        Log.info(MediaAssetLibraryManager, "Saving ${mediaType.name.toLowerCase()} to camera roll", fileReference.errorData)

        // onFinished is passed through, so the same dialog and toast handling runs on the
        // device-save result.
        file.saveToDevice(mediaType, activity.contentResolver, fileTime, onFinished)
    }
}
