/*
 * File, Uri and ContentResolver extensions that create, look up, download, copy and check files in
 * app directories. Copying into a directory goes through moveToDirectory. It picks a target file
 * via getFileFromDir or createEmptyFileInDir, then writes the bytes itself or through saveToFile.
 * Uri.getFileName supplies a name when none is given, and validateVideoFile reports through Log
 * whether a file can be parsed as MP4.
 */
package co.prisator.channels.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.mp4parser.IsoFile

/**
 * Returns null when the receiver is not a directory or when the name would resolve outside it. For
 * a directory /d, the name "../x" has the canonical path /x, which lacks the prefix "/d/", so
 * nothing is created. An empty name gives /d itself and is refused for the same reason.
 */
fun File.createEmptyFileInDir(name: String): File? {
    if (!isDirectory) return null

    val newFile = File(absolutePath, name)
    if (!newFile.canonicalPath.startsWith(canonicalPath + File.separator)) return null
    // createNewFile leaves an existing file untouched and returns false, which is ignored, so an
    // existing file with this name is returned as it is.
    newFile.createNewFile()
    return newFile
}

/**
 * Streams the body of a GET request into the receiver, overwriting it, and suspends until the copy
 * ends.
 */
suspend fun File.downloadFromUrl(url: String) {
    withContext(Dispatchers.IO) {
        // The block runs to completion on the IO thread, so the continuation is already resumed
        // when it exits. Failures of the two caught kinds are rethrown to the caller.
        suspendCancellableCoroutine<Unit> { continuation ->
            var input: InputStream? = null
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connect()
                input = connection.inputStream
                FileOutputStream(this@downloadFromUrl).use { output ->
                    val buffer = ByteArray(1024)
                    var count: Int
                    // read returns -1 at end of stream, which ends the loop. Each pass writes only
                    // the count bytes actually read into the 1024-byte buffer.
                    while (input.read(buffer).also { count = it } > 0) {
                        output.write(buffer, 0, count)
                    }
                }
                continuation.resume(Unit)
            } catch (e: MalformedURLException) {
                continuation.resumeWithException(e)
            } catch (e: IOException) {
                continuation.resumeWithException(e)
            } finally {
                // use closes the output stream, and this closes the connection's input stream, on
                // success and failure alike.
                input?.close()
            }
        }
    }
}

/**
 * Creates the receiver directory if it is missing, then returns the child only when it already
 * exists. A null or empty name gives null.
 */
fun File.getFile(child: String?): File? {
    if (child.isNullOrEmpty()) return null
    if (!this.exists()) this.mkdirs()

    val file = File(this.absolutePath, child)
    return if (file.exists()) file else null
}

fun File.getFileFromDir(id: String?): File? {
    if (id.isNullOrEmpty()) return null

    // listFiles gives null when the receiver is not a readable directory; that becomes an empty
    // list and so a null result.
    val list = listFiles()?.toList() ?: emptyList()

    val file = File(absolutePath, id)
    // Membership uses File equality, which compares paths, so an entry counts only when its listed
    // path equals the one built from absolutePath.
    return if (list.contains(file)) {
        file
    } else {
        null
    }
}

fun Uri.getFileName(context: Context): String? {
    var result: String? = null
    // Only content URIs are queried for a display name. Other schemes, and content URIs without
    // that column, fall back to the path.
    if (scheme.equals("content")) {
        val cursor = context.contentResolver.query(this, null, null, null, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndexForFile = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (columnIndexForFile >= 0) {
                    result = cursor.getString(columnIndexForFile)
                }
            }
        } catch (e: Exception) {
            // A failed query is logged and treated as no name, so the path fallback still applies.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
    }
    if (result == null) {
        result = path
        // Keeps what follows the last separator, so a path of "/a/b.mp4" yields "b.mp4".
        val cut = result?.lastIndexOf(File.separator) ?: -1
        if (cut != -1) {
            result = result?.substring(cut + 1)
        }
    }
    return result
}

/**
 * Copies a source into the receiver directory and returns a file URI for the copy, or null on
 * failure.
 */
fun File.moveToDirectory(context: Context, uriString: String?, finalName: String?): Uri? {
    if (!isDirectory || uriString.isNullOrEmpty()) return null

    // A string naming an existing local file takes this branch, which keeps that file's own name
    // and ignores finalName. Anything else is parsed as a URI below.
    val otherFile = File(uriString)
    if (otherFile.exists()) {
            val uri = Uri.fromFile(otherFile)
            val name = uri.path?.substringAfterLast("/") ?: return null
            // Reuses a same-named file already in the directory, overwriting its contents, or else
            // creates an empty one.
            val combined = getFileFromDir(name) ?: createEmptyFileInDir(name)

            var outStream: FileOutputStream? = null
            var inStream: InputStream? = null
            var successUri: Uri? = null
            try {
                outStream = FileOutputStream(combined)
                inStream = context.contentResolver.openInputStream(uri)
                inStream?.copyTo(outStream)
                // Set only after the copy finishes, so a caught failure returns null.
                successUri = Uri.fromFile(combined)
            } catch (e: FileNotFoundException) {
                Log.error("FileUtils", "Failed to move file to directory", e, mapOf(ChannelsKey.PATH to uriString))
            } finally {
                outStream?.close()
                inStream?.close()
            }
            return successUri
    } else {
        val uri = Uri.parse(uriString) ?: return null

        // finalName wins over the name the resolver reports. With neither, nothing is created and
        // null is returned.
        val name = finalName ?: uri.getFileName(context)
        val destinationFile = name?.let { createEmptyFileInDir(it) } ?: return null

        return context.contentResolver.saveToFile(destinationFile, uri)?.let { Uri.fromFile(it) }
    }
}

fun ContentResolver.saveToFile(file: File, uri: Uri): File? {
    try {
        if (!file.exists()) {
            file.createNewFile()
        }

        // If the resolver yields no stream, nothing is copied but the file is still returned.
        this.openInputStream(uri)?.use { input ->
            file.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        return file
    } catch (e: IOException) {
        // Only IO failures are caught here, and they give null.
        Log.error("FileUtils", "Failed to copy to file", e)
    }

    return null
}

/**
 * Validation test.  Tests whether the video file is present and can be opened for conversion
 * by the MP4 Parser library.  Returns an error if the video file is not present or could
 * not be opened.
 */
fun File.validateVideoFile(source: String): Error? {
    val path = this.absolutePath
    val file = File(path)

    if (!this.exists()) {
        return Log.error(source, "Video file does not exist", additionalInfo = mapOf(
                ChannelsKey.PATH to path, ChannelsKey.FREE_SPACE to file.freeSpace
        ))
    }

    // An existing but empty file is reported separately from a parse failure.
    if (length() == 0L) {
        return Log.error(source, "Video file is zero bytes", additionalInfo = mapOf(
                ChannelsKey.PATH to path, ChannelsKey.FREE_SPACE to file.freeSpace
        ))
    }

    var isoFile: IsoFile? = null
    var stream: FileInputStream? = null
    return try {
        stream = FileInputStream(path)
        // Parsing the channel is what shows the file can be read. Any exception here or while
        // reading the movie box is logged and returned as the error.
        isoFile = IsoFile(stream.channel)
        val movieBox = isoFile.movieBox
        Log.info(source, "Video file validated", additionalInfo = mapOf(
                ChannelsKey.PATH to path,
                ChannelsKey.FREE_SPACE to file.freeSpace,
                ChannelsKey.VIDEO_SIZE to movieBox.size,
                ChannelsKey.FILE_SIZE to length()
        ))
        // A null result means the file passed.
        null
    } catch (e: Exception) {
        Log.error(source, "Couldn't open video file", e, mapOf(
                ChannelsKey.PATH to path,
                ChannelsKey.FREE_SPACE to file.freeSpace,
                ChannelsKey.FILE_SIZE to length())
        )
    } finally {
        // Both are closed whether or not parsing succeeded. isoFile stays null if its constructor
        // threw.
        isoFile?.close()
        stream?.close()
    }
}
