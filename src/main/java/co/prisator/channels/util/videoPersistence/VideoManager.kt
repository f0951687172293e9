/*
 * Persists VideoMetadata objects as JSON files, one per metadataName, in a private directory named
 * by the caller. save serializes one object with Gson and writes it. getAllVideoMetadata reads
 * every file back and parses each line as one object of the given type.
 */
package co.prisator.channels.util.videoPersistence

import android.content.Context
import android.net.Uri
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.createEmptyFileInDir
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.getFile
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

class VideoManager(
  private val _context: Context,
  private val _metaDataDirectoryName: String,
  private val _gson: Gson = Gson()
) {
  companion object {
    private const val TAG = "VideoManager"
  }

  fun getMetadataDirectory(): File {
    return _context.getDir(_metaDataDirectoryName, Context.MODE_APPEND)
  }

  fun <T: VideoMetadata> delete(metadata: T) {
    getMetadataDirectory().getFile(metadata.metadataName)?.deleteRecursively()
  }

  fun deleteAll() {
    getMetadataDirectory().deleteRecursively()
  }

  fun <T: VideoMetadata> getAllVideoMetadata(type: Type): List<T> {
    val dir = getMetadataDirectory()
    val messageMetadataFiles = mutableListOf<T>()
    // A file that fails to open, read or parse is logged and skipped from that point. Objects
    // already parsed, from it or from earlier files, stay in the result.
    dir.listFiles()?.forEach {
      var fileInputStream: FileInputStream? = null
      var inputStreamReader: InputStreamReader? = null
      var bufferedReader: BufferedReader? = null

      try {
        fileInputStream = FileInputStream(it)
        inputStreamReader = InputStreamReader(fileInputStream)
        bufferedReader = BufferedReader(inputStreamReader)

        // Each line is parsed on its own. Gson's default output has no line breaks, so a file
        // written by save holds a single line.
        while (true) {
          bufferedReader.readLine()?.let {
            val metadata = _gson.fromJson<T>(it, type)
            messageMetadataFiles.add(metadata)
          } ?: break
        }
      } catch (e: FileNotFoundException) {
        Log.error(TAG, "Video metadata file(s) not found", e)
      } catch (e: IOException) {
        Log.error(TAG, "Failed to load video metadata file(s)", e)
      } catch (e: JsonParseException) {
        Log.error(TAG, "Failed to parse video metadata file(s)", e)
      } finally {
        bufferedReader?.close()
        inputStreamReader?.close()
        fileInputStream?.close()
      }
    }

    return messageMetadataFiles
  }

  fun <T: VideoMetadata> save(metadata: T) {
    val typeToken = object : TypeToken<T>() {}
    val json = _gson.toJson(metadata, typeToken.type).toString()

    val file = getMetadataDirectory()
    val uri = Uri.fromFile(File(file.absolutePath, metadata.metadataName))

    // The name falls back to a fresh UUID only when the Uri has no path.
    val filename = uri.path?.substringAfterLast("/") ?: generateUUID()
    // An existing file is reused before a new empty one is made.
    val fileResult = file.getFile(uri.path) ?: file.createEmptyFileInDir(filename)

    // FileOutputStream truncates the file, so saving the same metadataName again replaces the
    // earlier contents.
    val fos = FileOutputStream(fileResult)
    try {
      fos.write(json.toByteArray(Charsets.UTF_8))
    } catch (e: IOException) {
      Log.error(TAG, "Failed to write file to output stream", e, mapOf(ChannelsKey.CHANNEL_ID to metadata.channelId))
    } finally {
      fos.close()
    }
  }
}
