/*
 * Base for managers that keep files in one named private app directory obtained through
 * Context.getDir. Every helper resolves paths against that directory, and subclasses choose its
 * name.
 */
package co.prisator.channels.util.videoPersistence

import android.content.Context
import co.prisator.channels.util.getFile
import co.prisator.channels.util.moveToDirectory
import java.io.File

open class MediaManager(
    private val _context: Context,
    private val mediaDirectoryName: String
) {
  open fun deleteAll() {
    // Removes the directory itself; getDir creates it again on the next access.
    getMediaDirectory().deleteRecursively()
  }

  fun deleteMedia(name: String) {
    getMediaDirectory().getFile(name)?.deleteRecursively()
  }

  fun getMedia(name: String) =
    getMediaDirectory().getFile(name)

  fun getMediaDirectory(): File {
    return _context.getDir(mediaDirectoryName, Context.MODE_APPEND)
  }

  fun moveToMediaDirectory(
    uriString: String?,
    finalName: String? = null
  ) = getMediaDirectory()
    .moveToDirectory(_context, uriString, finalName)
}
