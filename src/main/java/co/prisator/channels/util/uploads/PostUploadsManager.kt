package co.prisator.channels.util.uploads

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.createEmptyFileInDir
import co.prisator.channels.util.getFileFromDir
import co.prisator.channels.util.Log
import co.prisator.channels.util.uploads.post.PostUploadMetadata
import co.prisator.channels.util.uploads.post.PostUploadStatus
import co.prisator.channels.util.videoPersistence.ChannelsMediaManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * Provides storage and retrieval methods for upload status classes, kept as JSON files in the
 * staged uploads directory. The incomplete uploads are exposed through [uploads], which is
 * refreshed after each save and delete.
 *
 * @property _context the app context
 * @property _gson the GSON instance responsible for converting data class to and from JSON
 * @property _mediaManager the ChannelsMediaManager
 */
abstract class PostUploadsManager<T: PostUploadStatus<S>, S: PostUploadMetadata>(
    private val _context: Context,
    protected val _gson: Gson = Gson(),
    protected val _mediaManager: ChannelsMediaManager = ChannelsApplicationManager.channelsMediaManager
)  : UploadStatusDataManager<T> {

    /**
     * The subclass responsible for providing the name of the directory where the upload status
     * JSON files are stored
     */
    abstract val stagedUploadsDirectoryName: String

    /**
     * The subclass responsible for providing the name of the staged media directory
     */
    abstract val stagedUploadsMediaDirectoryName: String

    /**
     * The GSON clazz type that is used to convert from JSON to the implementing upload status metadata class.
     */
    abstract val clazz: Class<T>

    // Observable list of incomplete uploads, refreshed after each save and delete
    private val _uploads = MutableLiveData<List<T>>(emptyList())
    override val uploads: LiveData<List<T>> = _uploads

    fun clearUploads() {
        // Removes both directories with all their files; uploads is not refreshed by this call.
        stagedUploadsDir.deleteRecursively()
        stagedUploadsMediaDir.deleteRecursively()
    }

    override fun save(uploadStatusMetadata: T) {
        val uploadMetadataJson = _gson.toJson(uploadStatusMetadata)
        // Creates a local file that represents the user upload ID
        val dir = stagedUploadsDir
        // Each status lives in one file named after its id, so saving the same id again overwrites
        // the earlier contents.
        val filePath = File(dir.absolutePath, uploadStatusMetadata.id)
        val contentUri = Uri.fromFile(filePath)

        // Writes the user upload metadata's json to file
        var fileOutputStream: FileOutputStream? = null
        try {
            // Reuses the existing file for this id when present, otherwise creates it.
            val file = dir.getFileFromDir(contentUri.path) ?: dir.createEmptyFileInDir(uploadStatusMetadata.id)
            fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(uploadMetadataJson.toString().toByteArray())
        } catch (exception: IOException) {
            val uploadMetadata = uploadStatusMetadata.uploadMetadata
            Log.error(TAG, "Failed to create and write to file", exception, additionalInfo = mapOf(
                ChannelsKey.CHANNEL_ID to uploadMetadata.channel.id,
                ChannelsKey.POST_ID to uploadMetadata.post.id))
        } finally {
            fileOutputStream?.close()
        }

        refreshUploadsLiveData()
    }

    /**
     * Returns the thumbnail file url of the given upload metadata.
     *
     * @return the video or photo thumbnail url
     */
    override fun photoUrl(uploadMetadata: ImageUploadMetadata): String {
        return uploadMetadata.thumbnailFileUrl
    }

    override fun delete(uploadStatusMetadata: T) {
        // Media for both the post message and the video attachment is removed before the status
        // file itself.
        remove(uploadStatusMetadata.uploadMetadata.postMessageUploadMetadata)
        remove(uploadStatusMetadata.uploadMetadata.videoAttachmentUploadMetadata)

        val jsonFile = stagedUploadsDir.getFileFromDir(uploadStatusMetadata.id)
        jsonFile?.deleteRecursively()

        refreshUploadsLiveData()
    }

    private fun remove(uploadMetadata: VideoUploadMetadata?) {
        // The metadata or either URL may be null; anything missing is skipped.
        val fileToDelete = uploadMetadata?.videoFileUrl?.let { File(it) }
        val thumbnailToDelete = uploadMetadata?.thumbnailFileUrl?.let { File(it) }

        if (fileToDelete != null) {
            fileToDelete.deleteRecursively()
        }

        if (thumbnailToDelete != null) {
            thumbnailToDelete.deleteRecursively()
        }
    }

    private fun refreshUploadsLiveData() { _uploads.value = incompleteUploads() }

    override fun incompleteUploads(): List<T> =
            savedStatusList.filter { it.status != UploadStatus.COMPLETE }

    /**
     * @return the upload status JSON files of the staged uploads directory converted to the
     * provided type T that this class handles
     */
    private val savedStatusList: List<T>
        get() {
            val userUploadMetadatas = ArrayList<T>()
            // listFiles returns null when the directory cannot be listed, which yields an empty
            // list.
            val files = stagedUploadsDir.listFiles()
            files?.forEach { jsonFile ->
                if (jsonFile == null) return@forEach
                var fileInputStream: FileInputStream? = null
                var inputStreamReader: InputStreamReader? = null
                var bufferedReader: BufferedReader? = null
                try {
                    fileInputStream = FileInputStream(jsonFile)
                    val stringBuilder = StringBuilder()
                    inputStreamReader = InputStreamReader(fileInputStream)
                    bufferedReader = BufferedReader(inputStreamReader)
                    var receiveString: String?
                    while (bufferedReader.readLine().also { receiveString = it } != null) {
                        // readLine drops line breaks, so lines are joined without separators; JSON
                        // parsing does not need them.
                        stringBuilder.append(receiveString)
                    }
                    _gson.fromJson(stringBuilder.toString(), clazz)?.let { userUploadMetadatas.add(it) }
                } catch (exception: FileNotFoundException) {
                    // A file that cannot be opened or read is logged and skipped, and the
                    // remaining files are still loaded.
                    Log.error(TAG, "Failed to get saved status list", exception)
                } catch (exception: IOException) {
                    Log.error(TAG, "Failed to get saved status list", exception)
                } catch (exception: JsonParseException) {
                    Log.error(TAG, "Failed to get saved status list", exception)
                } finally {
                    bufferedReader?.close()
                    inputStreamReader?.close()
                    fileInputStream?.close()
                }
            }
            return userUploadMetadatas
        }

    /**
     * @return the staged uploads directory containing the upload status JSON files
     */
    private val stagedUploadsDir: File
        get() = _context.getDir(stagedUploadsDirectoryName, Context.MODE_APPEND)

    private val stagedUploadsMediaDir: File
        get() = _context.getDir(stagedUploadsMediaDirectoryName, Context.MODE_APPEND)

    companion object {
        private const val TAG = "PendingUploadsManager"
    }
}
