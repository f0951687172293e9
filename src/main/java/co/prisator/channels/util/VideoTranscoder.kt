/*
 * Copies a video from a content URI to a temp file on a background thread, then hands that file to
 * MediaTranscoder, which writes an mp4 into the given directory and reports through the listener
 * callbacks. Callers start with transcode on the main thread and observe showTranscodeProgress,
 * transcodeProgress and videoPath. Completion, cancel and failure each delete the temp copy, clear
 * the running flag and drop the future; only completion publishes the output path.
 */
package co.prisator.channels.util

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.ypresto.androidtranscoder.MediaTranscoder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Future
import kotlin.concurrent.thread

class VideoTranscoder(
        private val _delegate: VideoTranscoderDelegate,
        private val _resourceProvider: VideoTranscoderResourceProviderIntf
): MediaTranscoder.Listener {
    private val TAG = "VideoTranscoder"

    /**
     * Handle for the running job; cleanupTranscoder cancels through it and each terminal callback
     * nulls it.
     */
    private var _transcodeFuture: Future<Void?>? = null

    private val _showTranscodeProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    val showTranscodeProgress: LiveData<Boolean> = _showTranscodeProgress
    private val _transcodeProgress: MutableLiveData<Int> = MutableLiveData(0)
    val transcodeProgress: LiveData<Int> = _transcodeProgress
    private val _videoPath = MutableLiveData<String?>()
    val videoPath: LiveData<String?> = _videoPath

    /**
     * Output path chosen before transcoding starts, published to videoPath only on completion.
     */
    private var _transcodedVideoPath: String? = null
    /**
     * Temp copy of the source, deleted on every terminal path, including a failed copy.
     */
    private var _tempSourceFile: File? = null

    /**
     * Cancels with interruption unless already cancelled; a null future makes this a no-op.
     */
    fun cleanupTranscoder() {
        if (_transcodeFuture?.isCancelled == false) {
            _transcodeFuture?.cancel(true)
        }
    }

    /**
     * LiveData values are set directly here, so this must be called on the main thread. The copy
     * runs on its own thread.
     */
    fun transcode(uri: Uri, fileDirPath: String) {
        updateTranscodeProgress(0)
        setTranscodeRunning(true)
        // Observers see progress 0 and running true before the background copy begins.
        thread { saveToTempVideoDir(uri = uri, fileDirPath = fileDirPath) }
    }

    override fun onTranscodeCompleted() {
        deleteTempSourceFile()
        setTranscodeRunning(false)
        _transcodeFuture = null

        _transcodedVideoPath?.let {
            val videoFile = File(it)
            Log.info(TAG, "Transcode completed", mapOf(ChannelsKey.FILE_SIZE to "${videoFile.length() / (1024f * 1024f)}MB", ChannelsKey.URL to it))

            _videoPath.value = it
        }
    }

    override fun onTranscodeCanceled() {
        deleteTempSourceFile()
        setTranscodeRunning(false)
        _transcodeFuture = null
    }

    override fun onTranscodeFailed(exception: Exception?) {
        deleteTempSourceFile()
        if (exception != null) {
            Log.error(TAG, "Transcode failed", exception)
        }

        setTranscodeRunning(false)
        _transcodeFuture = null
    }

    override fun onTranscodeProgress(progress: Double) {
        // Scales a fraction to percent: 0.456 becomes 45.6, truncated to 45.
        updateTranscodeProgress((progress * 100).toInt())
    }

    private fun saveToTempVideoDir(uri: Uri, fileDirPath: String) {
        // Runs on the worker thread started by transcode, so LiveData changes here use postValue.
        val tempFile = File.createTempFile(generateUUID(), ".mp4")
        _tempSourceFile = tempFile
        var inputStream: InputStream? = null
        try {
            tempFile.createNewFile()
            inputStream = _resourceProvider.contentResolver.openInputStream(uri)
            FileOutputStream(tempFile).use { inputStream?.copyTo(it) }
        } catch (error: IOException) {
            Log.error(TAG, "Failed to copy video to temp file", error)
            deleteTempSourceFile()
            _showTranscodeProgress.postValue(false)
            return
        } finally {
            inputStream?.close()
        }

        val url = Uri.fromFile(tempFile).path

        url?.let { sourcePath ->
            transcodeVideo(sourcePath = sourcePath, fileDirPath = fileDirPath)
        }
    }

    private fun setTranscodeRunning(isRunning: Boolean) {
        _showTranscodeProgress.value = isRunning
    }

    private fun deleteTempSourceFile() {
        _tempSourceFile?.delete()
        _tempSourceFile = null
    }

    @Throws(IOException::class)
    private fun transcodeVideo(sourcePath: String, fileDirPath: String) {
        // A fresh UUID file name keeps outputs in fileDirPath from overwriting each other; passing
        // this as listener routes results to the overrides above.
        _transcodedVideoPath = File(fileDirPath, "${generateUUID()}.mp4").absolutePath
        _transcodeFuture = MediaTranscoder.getInstance().transcodeVideo(sourcePath, _transcodedVideoPath, AttachmentFormatStrategy(), this)
    }

    private fun updateTranscodeProgress(newValue: Int) {
        _transcodeProgress.value = newValue
    }
}
