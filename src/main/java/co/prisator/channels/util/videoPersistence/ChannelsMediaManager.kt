/*
 * Keeps recorded media in the app's channels_media directory and builds on MediaManager's
 * directory helpers. A one-time migration copies files from a fixed set of older app directories
 * into it. It then records completion in a preference flag, so later calls return at once. save
 * moves a recording's video, and its photo when one is given, into the directory and wraps the new
 * paths in a RecordingResult. It throws when a move yields no file.
 */
package co.prisator.channels.util.videoPersistence

import android.content.Context
import co.prisator.channels.platform.Preferences
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.uploads.RecordingResult
import java.io.File
import java.io.FileNotFoundException

class ChannelsMediaManager(private val _context: Context) : MediaManager(_context, "channels_media") {
  companion object Companion {
    private const val TAG = "ChannelsMediaManager"
  }

  /**
   * Names of older directories, grouped by feature; the migration walks every group and every name
   * in it.
   */
  class LegacyDirectories {
    data class Migration(val directories: List<String>)

    val _postDraft = Migration(listOf("post_draft_photos", "post_draft_videos"))
    val _newPosts = Migration(listOf("staged_uploads_media_dir", "pending_post_photos"))
    val _editPosts = Migration(
      listOf(
        "existing_staged_uploads_media_dir",
        "existing_photo_pending_post_uploads_dir"
      )
    )
    val _extras = Migration(listOf("extra_photos", "extra_video_uploads"))
    val _comments = Migration(listOf("comment_video_uploads"))
    val _commentReplies = Migration(listOf("comment_reply_video_uploads"))
    val _questionComments = Migration(listOf("question_comment_video_uploads"))
    val _welcomeComments = Migration(listOf("welcome_comment_video_uploads"))
    val _channelWelcomeMessages = Migration(listOf("channel_welcome_message_video_uploads"))

    /**
     * Lists all nine groups in a fixed order and is built on first use.
     */
    val allMigrations: List<Migration> by lazy {
      listOf(
        _postDraft,
        _newPosts,
        _editPosts,
        _extras,
        _comments,
        _commentReplies,
        _questionComments,
        _welcomeComments,
        _channelWelcomeMessages
      )
    }
  }

  fun performInitialMigrationIfNeeded() {
    val pref = Preferences.instance.getBoolean("MEDIA_MANAGER_MIGRATION_COMPLETE", false)
    if (pref.value == true) {
      return
    }

    var numMoves = 0

    // Files are copied, not moved, so the legacy directories keep their contents.
    LegacyDirectories().allMigrations.forEach { migration ->
      migration.directories.forEach { dir ->
        val file = _context.getDir(dir, Context.MODE_APPEND).takeIf { it.exists() && it.isDirectory } ?: return@forEach
        file.listFiles()?.forEach { f ->
          Log.info(TAG, "Moving file from legacy directory, ${f.absolutePath}")
          val destFile = File(getMediaDirectory(), f.name)

          try {
            // copyTo does not overwrite, so a name already in the media directory throws, for
            // example the same name in two legacy folders. The error is logged and the remaining
            // files are still copied.
            f.copyTo(destFile)
            numMoves++
          } catch (e: Exception) {
            Log.error(TAG, "Error copying legacy media file to Channels Media Manager.", e)
          }
        }
      }
    }

    Log.info(TAG, "Finished migrating to Channels Media Manager. Number of moves $numMoves")

    // The flag is set even when some copies failed, so those files are not retried.
    Preferences.instance.setBoolean("MEDIA_MANAGER_MIGRATION_COMPLETE", true)
  }


  @Throws(FileNotFoundException::class)
  fun save(id: String, videoPath: String, photoPath: String?, isAudio: Boolean): RecordingResult {
    Log.debug(TAG, "Moving video to media directory", mapOf(ChannelsKey.MESSAGE_ID to id, ChannelsKey.PATH to videoPath))

    // The video is moved first, so if the photo move then fails, the video stays in the media
    // directory while the caller gets an exception.
    val moveToMediaDirectory = moveToMediaDirectory(videoPath)?.path
      ?: throw FileNotFoundException("Failed to move file from $videoPath")

    val photoPath = when {
      !photoPath.isNullOrEmpty() -> {
        Log.debug(TAG, "Moving photo to media directory", mapOf(ChannelsKey.MESSAGE_ID to id, ChannelsKey.PATH to photoPath))
        val photo = moveToMediaDirectory(photoPath)?.path
          ?: throw FileNotFoundException("Failed to move file from $photoPath")

        RecordingResult(id, moveToMediaDirectory, isAudio, photo, true)
      }
      else -> RecordingResult(id, moveToMediaDirectory, isAudio, null, false)
    }

    return photoPath
  }
}
