package co.prisator.channels.util.videoPersistence

import android.content.Context
import co.prisator.channels.util.Log
import co.prisator.channels.util.createEmptyFileInDir
import java.io.File

class ChannelsUploadMediaManager(_context: Context) : MediaManager(_context, "partial_upload_files") {
  companion object Companion

  fun deletePartialUploadFile(filename: String) {
    deleteMedia(filename)
  }

  /**
   * Copies the bytes of fromUrl from offset to its end into a new file called name, so a 100-byte
   * file with offset 60 gives 40 bytes. Returns null if the new file can't be made, the source is
   * missing, or offset is past its end.
   */
  fun splice(offset: Int, fromUrl: String, name: String): File? {
    val fileResult = getMediaDirectory().createEmptyFileInDir(name)
      ?: return null

    val partialFile = File(fromUrl)
    if (!partialFile.exists()) {
      return null
    }

    try {
      // Writes bytes offset..end of the source file into the new file
      fileResult.writeBytes(partialFile.readBytes().run { copyOfRange(offset, size) })
    } catch (e: Exception) {
      Log.error(this, "blew up", e)
      return null
    }

    return fileResult
  }
}
