/*
 * Collects recorded segment paths into a pending export record and turns them into one deliverable
 * video. The record is the newest pending export for the channel, or a new one if there is none,
 * and every property here reads through it. export() picks the route. If the combine already
 * finished or recording is not marked complete, it only saves the record. A flipped camera sends
 * the segments to the transcoder, which answers through the TranscoderListener callbacks.
 * Otherwise they are concatenated on a coroutine. Both routes validate the output, save it through
 * the media manager, notify the delegate and then call discard(), which swaps in a fresh record.
 */
package co.prisator.channels.util.uploads

import co.prisator.channels.ChannelsApplicationManager
import co.prisator.channels.models.Channel
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.validateVideoFile
import co.prisator.channels.util.videoPersistence.ChannelsMediaManager
import kotlinx.coroutines.Dispatchers
import com.otaliastudios.transcoder.TranscoderListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mp4parser.muxer.Movie
import org.mp4parser.muxer.Track
import org.mp4parser.muxer.builder.DefaultMp4Builder
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.mp4parser.muxer.tracks.AppendTrack
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile
import java.util.concurrent.Future
import com.otaliastudios.transcoder.Transcoder
import com.otaliastudios.transcoder.resize.PassThroughResizer
import com.otaliastudios.transcoder.strategy.DefaultVideoStrategy

class ExportManager(
    private val _pendingExportManager: PendingExportManager,
    private val _delegate: ExportManagerDelegate,
    private val channel: Channel,
    override val recordContext: RecordContext,
    private val _mediaManager: ChannelsMediaManager = ChannelsApplicationManager.channelsMediaManager
) : ExportManagerIntf, TranscoderListener, CoroutineScope by MainScope() {
    private val TAG = "ExportManager"

    /**
     * Replaced by discard(), so all getters describe the new, empty export after a successful
     * delivery.
     */
    private var _pendingExport = _pendingExportManager.latestPendingExport(channel) ?: _pendingExportManager.createPendingExport(channel, generateUUID(), recordContext)

    /**
     * Set only when a transcode starts; onPause() cancels it and shouldPause() tests it.
     */
    private var _transcodeFuture: Future<Void>? = null

    /**
     * Repeated calls with the same path are ignored. The stored duration is overwritten only when
     * a new path is added.
     */
    override fun addSegment(segment: String, duration: Long) {
        Log.info(this, "adding segment $segment with duration $duration")
        // Initialize segment list if necessary.
        val segments = _pendingExport.segments ?: arrayListOf()

        // This method can potentially be called multiple times per segment.
        if (!segments.contains(segment)) {
            segments.add(segment)
            // Writing the list back matters when segments was null and a new list was just
            // created.
            _pendingExport.segments = segments
            _pendingExport.duration = duration
        }
    }

    /**
     * Requires non-null segments. Each file's tracks are sorted by handler, and each group becomes
     * one AppendTrack in segment order. For example, three segments each with one video and one
     * audio track give a movie of two tracks, each joining three pieces. The result is written to
     * getVideoFilePath(), and that path is returned.
     */
    suspend fun combineSegments() = withContext(Dispatchers.Default) {
        val movie = Movie()
        val vt = ArrayList<Track>()
        val at = ArrayList<Track>()

        _pendingExport.segments!!.forEach {
            val mp4 = MovieCreator.build(it)
            // Tracks whose handler is neither "vide" nor "soun" are dropped.
            mp4?.tracks?.forEach { track ->
                when {
                    track.handler == "vide" -> vt.add(track)
                    track.handler == "soun" -> at.add(track)
                }
            }
        }

        // A track kind missing from every segment is left out, so no empty AppendTrack is built;
        // audio is added before video.
        if (!at.isEmpty()) {
            movie.addTrack(AppendTrack(*at.toTypedArray()))
        }
        if (!vt.isEmpty()) {
            movie.addTrack(AppendTrack(*vt.toTypedArray()))
        }

        val container = DefaultMp4Builder().build(movie)

        val videoFilePath = _pendingExportManager.getVideoFilePath()
        Log.info(TAG, "Combined video file", mapOf(ChannelsKey.FILENAME to videoFilePath))
        val fc = RandomAccessFile(videoFilePath, "rw").channel
        try {
            container.writeContainer(fc)
        } finally {
            // Closed in finally so the channel is released even if writing throws.
            fc.close()
        }

        videoFilePath
    }

    /**
     * Null segments return silently with no delegate callback. A single segment is used in place
     * without being rewritten. A failed combine reports onExportFailed and stops.
     * validateVideoFile returning null means the file passed.
     */
    fun combineSegmentsInBackground() = launch(Dispatchers.Main) {
        if (_pendingExport.segments == null) {
            return@launch
        }
        val videoPath: String
        if (_pendingExport.segments!!.size == 1) {
            videoPath = _pendingExport.segments!![0]
        } else {
            videoPath = try {
                combineSegments()
            } catch (e: Exception) {
                Log.error(TAG, "failed to combine segments", e)
                _delegate.onExportFailed(e)
                return@launch
            }
        }

        val errorCode = File(videoPath).validateVideoFile(TAG)
        if (errorCode == null) {
            // The record is saved with its new uri before delivery, so the combined path survives
            // even if delivery fails.
            _pendingExport.uri = videoPath
            _pendingExportManager.save(_pendingExport)
            // When recording is not marked complete, the path is only stored and nothing is
            // delivered.
            if (recordingComplete) {
                Log.info(TAG, "Combine complete to file $videoPath")
                try {
                    val videoResult = createRecordingResult(videoPath, photoExportUri)
                    _delegate.onExportComplete(videoResult)
                    discard()
                } catch (e: Exception) {
                    Log.error(
                        TAG, "failed to move file(s) to Channels media directory",
                        e, mapOf(ChannelsKey.MESSAGE_ID to recordingId)
                    )
                    _delegate.onExportFailed(e)
                }

            }
        } else {
            // Set in memory only; afterwards export() just saves instead of combining again.
            _pendingExport.combineIsComplete = true
            _delegate.onExportFailed(Error(errorCode))
        }
    }

    /**
     * Callers wrap this in a catch for Exception and turn any failure into onExportFailed.
     */
    @Throws(FileNotFoundException::class)
    fun createRecordingResult(videoPath: String, photoPath: String?): RecordingResult {
        return _mediaManager.save(
                recordingId,
                videoPath,
                photoPath,
                isAudio())
    }

    /**
     * The replacement gets a new UUID but the same channel and recordContext from the constructor.
     */
    override fun discard() {
        _pendingExportManager.delete(_pendingExport)
        _pendingExport = _pendingExportManager.createPendingExport(channel, generateUUID(), recordContext)
    }

    /**
     * For example, a paused recording (not complete) is only persisted. A complete, unflipped
     * recording with combineIsComplete false is concatenated.
     */
    override fun export() {
        Log.info(TAG, "Export pending export", mapOf(ChannelsKey.MESSAGE_ID to _pendingExport.id))
        if (_pendingExport.combineIsComplete || !recordingComplete) {
            _pendingExportManager.save(_pendingExport)
        } else {
            if (cameraWasFlipped) {
                Log.info(TAG, "Transcoding video file segments")
                transcodeWithRotationCorrection()
            } else {
                Log.info(TAG, "Combining video file segments")
                combineSegmentsInBackground()
            }
        }
    }

    val cameraWasFlipped: Boolean
        get() = _pendingExport.wasFlipped

    /**
     * Falls back to the manager's video file path while no uri is stored;
     * transcodeWithRotationCorrection pins this value into uri.
     */
    override val exportUri: String
        get() = _pendingExport.uri ?: _pendingExportManager.getVideoFilePath()

    /**
     * False both for a null list and for an empty one.
     */
    override val hasRecordedSegments: Boolean
        get() = _pendingExport.segments != null && !_pendingExport.segments!!.isEmpty()

    val photoExportUri: String?
        get() = _pendingExport.photoUri

    override val recordedDuration: Long
        get() = _pendingExport.duration

    override val recordingComplete: Boolean get() = _pendingExport.isRecordingComplete

    override val recordingId: String
        get() = _pendingExport.id

    /**
     * Only the POST record context resumes.
     */
    override val shouldResume: Boolean
        get() = _pendingExport.recordContext == RecordContext.POST

    fun isAudio(): Boolean {
        return _pendingExport.isAudio == true
    }

    fun isPhoto(): Boolean {
        return _pendingExport.isPhoto == true
    }

    /**
     * Cancels with interruption. The cancelled future stays assigned, so shouldPause() can still
     * be true afterwards.
     */
    override fun onPause() {
        if (_transcodeFuture != null) {
            _transcodeFuture?.cancel(true)
        }
    }

    override fun onSendVideoRecording() {
        Log.info(TAG, "On send video recording")
        export()
    }

    override fun onTranscodeCanceled() {
        Log.info(TAG, "transcode cancelled")
    }

    /**
     * combineIsComplete is saved before validation, so a later export() will not retry even if the
     * output is invalid. On success, the file at exportUri goes through the same save, notify and
     * discard steps as the combine route.
     */
    override fun onTranscodeCompleted(successCode: Int) {
        Log.info(TAG, "transcode completed with successCode=$successCode")

        _pendingExport.combineIsComplete = true
        _pendingExportManager.save(_pendingExport)

        val transcodeProblem = File(exportUri).validateVideoFile(TAG)
        if (transcodeProblem == null) {
            Log.info(TAG, "Transcode complete to file $exportUri")
            try {
                val videoResult = createRecordingResult(exportUri, photoExportUri)
                _delegate.onExportComplete(videoResult)
                discard()
            } catch (e: Exception) {
                Log.error(
                        TAG, "failed to move file(s) to Channels media directory", e,
                        mapOf(ChannelsKey.MESSAGE_ID to recordingId))
                _delegate.onExportFailed(e)
            }
        } else {
            _delegate.onExportFailed(Error(transcodeProblem))
        }
    }

    /**
     * Marks completion in memory without saving and wraps the cause in an Error for the delegate.
     */
    override fun onTranscodeFailed(e: Throwable) {
        _pendingExport.combineIsComplete = true
        Log.error(TAG, "Transcode failed to file " + exportUri, e)
        _delegate.onExportFailed(Error(e))
    }

    override fun onTranscodeProgress(progress: Double) {
        _delegate.onExportProgress(progress)
    }

    /**
     * An empty string clears the photo flag but is still stored as photoUri.
     */
    fun setImageUri(uri: String) {
        updateIsPhoto(uri.isNotEmpty())
        _pendingExport.photoUri = uri
    }

    /**
     * True while a transcode has been started and has not yet reported completion or failure.
     */
    override fun shouldPause(): Boolean {
        return !_pendingExport.combineIsComplete && _transcodeFuture != null
    }

    /**
     * PassThroughResizer keeps the source dimensions while the bit rate and frame rate are fixed.
     * onExportStarted fires before any source is added. A source that fails to add reports
     * onExportFailed, but the loop continues and the transcode still starts with the remaining
     * sources, in segment order.
     */
    fun transcodeWithRotationCorrection() {
        _pendingExport.combineIsComplete = false

        // Build strategy and request: bit rate 600000, 20 frames per second
        val strategy = DefaultVideoStrategy.Builder(PassThroughResizer())
                .bitRate(600000L)
                .frameRate(20).build()

        // Pins the output path so the completion callbacks validate the same file the transcoder
        // writes.
        _pendingExport.uri = exportUri

        _delegate.onExportStarted()

        // Create transcoder
        val builder = Transcoder.into(exportUri)

        _pendingExport.segments?.forEach {
            try {
                Log.info(TAG, "Adding file for transcode: $it")
                builder.addDataSource(it)
            } catch (e: Exception) {
                val err = Log.error(TAG, "Failed to add data source", e)
                _delegate.onExportFailed(err)
            }
        }

        // The returned future is stored so onPause() can cancel the transcode.
        _transcodeFuture = builder.setListener(this).setVideoTrackStrategy(strategy).transcode()
    }

    override fun updateCameraFlipped(flipped: Boolean) {
        _pendingExport.wasFlipped = flipped
    }

    override fun updateIsAudio(isAudio: Boolean) {
        _pendingExport.isAudio = isAudio
    }

    override fun updateIsPhoto(isPhoto: Boolean) {
        _pendingExport.isPhoto = isPhoto
    }

    /**
     * export() only combines or transcodes once this is true.
     */
    override fun updateRecordingComplete(complete: Boolean) {
        _pendingExport.isRecordingComplete = complete
    }
}
