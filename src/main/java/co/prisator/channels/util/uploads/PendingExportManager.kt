/*
 * Creates, saves, finds and deletes pending exports, persisting them through a VideoManager bound
 * to a fixed directory name. Saving a photo export first copies the photo from its content Uri
 * into a private app directory and rewrites photoUri to the copy's path, so the stored record
 * points at a local file. latestPendingExport reads back every stored record and returns the first
 * whose channelId matches the given channel, or null if none does.
 */
package co.prisator.channels.util.uploads

import android.content.Context
import android.net.Uri
import com.google.gson.reflect.TypeToken
import co.prisator.channels.models.Channel
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.getFile
import co.prisator.channels.util.getFileName
import co.prisator.channels.util.createEmptyFileInDir
import co.prisator.channels.util.saveToFile
import co.prisator.channels.util.Log
import co.prisator.channels.util.videoPersistence.VideoManager
import java.io.File

class PendingExportManager(private val _context: Context) {

    private val _videoManager = VideoManager(_context, "pending_export_upload_directory")

    /**
     * Recomputed on each access; getDir creates the directory when it does not exist yet.
     */
    private val photoDirectory: File
        get() = _context.getDir("pending_export_photos", Context.MODE_APPEND)

    private fun getPhoto(imageName: String): File? = photoDirectory.getFile(imageName)

    fun createPendingExport(channel: Channel, id: String, recordContext: RecordContext): PendingExport {
        Log.info(this, "Create pending export", mapOf(ChannelsKey.MESSAGE_ID to id))
        return PendingExport(channel.id, id, recordContext)
    }

    fun getVideoFilePath(): String {
        val filename = generateUUID() + ".mp4"
        val sdcard: File? = _context.getExternalFilesDir(null)
        // Falls back to a bare name such as "abc.mp4" instead of an absolute path when
        // getExternalFilesDir returns null.
        return if (sdcard != null) sdcard.absolutePath + "/" + filename else filename
    }

    fun delete(pendingExport: PendingExport) {
        Log.info(this, "Delete pending export", mapOf(ChannelsKey.MESSAGE_ID to pendingExport.id))
        _videoManager.delete(pendingExport)
    }

    fun save(pendingExport: PendingExport) {
        Log.info(this, "Save pending export", mapOf(ChannelsKey.MESSAGE_ID to pendingExport.id))
        // The copy runs before the VideoManager save so that the persisted record already carries
        // the local photo path.
        if (pendingExport.isPhoto == true && !pendingExport.photoUri.isNullOrEmpty()) {
            moveToPhotoDirectory(pendingExport)
        }
        _videoManager.save(pendingExport)
    }

    fun latestPendingExport(channel: Channel): PendingExport? {
        // The anonymous TypeToken subclass captures the PendingExport type that
        // getAllVideoMetadata needs to rebuild records.
        val type = object : TypeToken<PendingExport?>() {}.type
        val queuedExports = _videoManager.getAllVideoMetadata<PendingExport>(type)
        return queuedExports.firstOrNull { channel.id == it.channelId }
    }

    /**
     * Copies the photo referenced by the export's photoUri into the local photo directory, unless
     * it is already there, and points photoUri at the copy.
     */
    private fun moveToPhotoDirectory(pendingExport: PendingExport) {
        Log.info(this, "Moving pending export to photo directory", mapOf(ChannelsKey.MESSAGE_ID to pendingExport.id))

        val photoUriString = pendingExport.photoUri
        if (photoUriString.isNullOrEmpty()) return

        val photoUri = Uri.parse(photoUriString) ?: return

        val filename = photoUri.getFileName(_context) ?: return
        val photo = getPhoto(filename)

        // If a file with the same name is already in the photo directory, photoUri is left
        // pointing at the original Uri.
        if (photo == null || !photo.exists()) {
            // Any failure to create or fill the copy returns early and leaves photoUri unchanged.
            val emptyFile = photoDirectory.createEmptyFileInDir(filename) ?: return
            val file = _context.contentResolver.saveToFile(emptyFile, photoUri) ?: return
            val newFileUri =  Uri.fromFile(file)
            pendingExport.photoUri = newFileUri?.path
        }
    }
}
