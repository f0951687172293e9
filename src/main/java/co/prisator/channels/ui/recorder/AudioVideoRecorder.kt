/*
 * Records a message as a series of segments and hands each finished segment's file path and
 * duration to the export manager. When recorderState is VIDEO the camera recorder captures each
 * segment; any other state uses an audio-only MediaRecorder. Host lifecycle events (pause/resume)
 * and camera callbacks (opened, started, stopped, error) drive the transitions between recording,
 * paused and reset. A main-looper timer reports elapsed time to the delegate while _isRecording is
 * true. startRecording and completeRecording ignore calls made within 500 ms of the last start.
 */
package co.prisator.channels.ui.recorder

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.generateUUID
import co.prisator.channels.util.uploads.ExportManagerIntf
import co.prisator.channels.util.uploads.RecordContext
import java.io.IOException
import java.util.Date

class AudioVideoRecorder(lifecycleOwner: LifecycleOwner,
                         private val _textureView: AutoFitTextureView, private val _context: Context,
                         private val _delegate: AudioVideoRecorderDelegate,
                         private val _exportManager: ExportManagerIntf) : CameraRecorderDelegate, LifecycleObserver {
    /**
     * Path of the current audio segment. It stays null between segments, is set by
     * setupAudioRecorder, and is cleared once stopAudioRecorder has added it as a segment.
     */
    private var _audioOutputFile: String? = null

    private var _audioRecorder: MediaRecorder? = null
    private var _cameraRecorder: CameraRecorder
    var _isRecording = false
    /**
     * Elapsed milliseconds, advanced by 1000 on each timer tick; its value at stop time is passed
     * as the segment duration.
     */
    var _recordingDuration = 0L
    /**
     * Wall-clock time of the last accepted startRecording, used for the 500 ms debounce; 0 means
     * there has been no start since the last completion.
     */
    private var _startRecordMilliseconds = 0L
    private val _recordTimerHandler = Handler(Looper.getMainLooper())

    private lateinit var _recordTimerRunnable: Runnable

    /**
     * Set when the camera is flipped mid-recording, so that onCameraOpened continues the recording
     * instead of resetting it.
     */
    var flippingCamera = false

    /**
     * Within this class it is only read, for logging in onCameraOpened.
     */
    var recordingInterrupted = false

    var recorderState = RecorderState.VIDEO

    val isRecordingComplete: Boolean
        get() = _exportManager.recordingComplete

    val audioFilePath: String
        get() {
            // Every read builds a new random name, so the caller must keep the result, as
            // setupAudioRecorder does. Without an external files directory, only the bare file
            // name is returned.
            val fileName = generateUUID() + ".mp4"
            val outputFolder = _context.getExternalFilesDir(null)
            return if (outputFolder != null) {
                outputFolder.absolutePath + "/" + fileName
            } else fileName
        }

    init {
        _cameraRecorder = CameraRecorder.getCameraRecorder(_textureView, _context, this)
        Log.info("AudioVideoRecorder", "Initialize")
        lifecycleOwner.lifecycle.addObserver(this)

        // Each tick reports the duration first, then reschedules and adds 1000. The first report
        // is therefore 0, and one second later it is 1000. Once _isRecording is false the loop
        // stops rescheduling itself.
        _recordTimerRunnable = object : Runnable {
            override fun run() {
                if (_isRecording) {
                    _delegate.onAudioVideoRecordingDurationChanged(_recordingDuration)
                    _recordTimerHandler.postDelayed(_recordTimerRunnable, 1000)
                    _recordingDuration += 1000
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        Log.info("AudioVideoRecorder", "Pause")
        // If the export manager will not resume, the recording is finished now, or discarded in
        // the WELCOME_MESSAGE context. Otherwise, in order of precedence: the export is paused, an
        // active segment is paused, or an idle non-video state is reset.
        if (!_exportManager.shouldResume) {
            if (_exportManager.recordContext !== RecordContext.WELCOME_MESSAGE) {
                Log.info("AudioVideoRecorder", "Handle record interruption")
                completeRecording(true)
            } else {
                discardRecording()
            }
        } else {
            if (_exportManager.shouldPause()) {
                _exportManager.onPause()
            } else if (_isRecording) {
                pauseRecording()
            } else if (recorderState !== RecorderState.VIDEO) {
                resetRecording()
            }
        }
        // The argument is true only when no segment is being recorded.
        if (recorderState === RecorderState.VIDEO) {
            _cameraRecorder.pause(!_isRecording)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        Log.info("AudioVideoRecorder", "Resume")
        // Audio-only states keep the camera paused and ask the delegate to handle an interruption
        // when unfinished segments exist. On the video path, onCameraOpened makes that decision
        // after resume().
        if (recorderState !== RecorderState.VIDEO) {
            _cameraRecorder.pause(true)
            val shouldResume = _exportManager.hasRecordedSegments && !isRecordingComplete && _exportManager.shouldResume
            if (shouldResume) {
                _delegate.onAudioVideoRecordingInterrupted()
            }
        } else {
            _cameraRecorder.resume()
        }
        if (_exportManager.shouldResume) {
            _exportManager.export()
        }
    }

    fun discardRecording() {
        Log.info("AudioVideoRecorder", "Discard recording")
        // release() also ends a running take; stop() would throw for a take with no audio yet.
        _audioRecorder?.release()
        _audioRecorder = null
        resetRecording()
    }

    @Throws(IOException::class)
    fun setupAudioRecorder(start: Boolean) {
        Log.info("AudioVideoRecorder", "Setup audio recorder")
        // A path is made once per segment, and later setups reuse it until the segment is added.
        if (_audioOutputFile.isNullOrEmpty()) {
            _audioOutputFile = audioFilePath
        }

        // Any previous recorder is released before a new one replaces it.
        _audioRecorder?.release()
        _audioRecorder = MediaRecorder()

        try {
            // MediaRecorder requires this order: source, then format, then encoder settings and
            // output file, then prepare() before start().
            _audioRecorder!!.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            _audioRecorder?.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            _audioRecorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            _audioRecorder?.setAudioEncodingBitRate(64000)
            _audioRecorder?.setAudioChannels(1)
            _audioRecorder?.setAudioSamplingRate(44100)
            _audioRecorder?.setOutputFile(_audioOutputFile)
            _audioRecorder?.prepare()
            if (start) {
                _audioRecorder?.start()
            }
        } catch (e: Exception) {
            // Leaving _audioRecorder null is how startRecording and unPauseRecording detect the
            // failure and skip beginRecording.
            _audioRecorder?.release()
            _audioRecorder = null
            val channelsError = Log.error("AudioVideoRecorder", "Failed to set up audio recorder", e)
            onAudioRecordingError(channelsError)
        }
    }

    fun onAudioRecordingError(e: Throwable) {
        resetRecording()
        val channelsError = Log.error("AudioVideoRecorder", "Encountered recording error", e)
        // isFront is false because no camera is involved on this path.
        _delegate.onAudioVideoRecordingFailed(channelsError, _exportManager.recordingId, false)
    }

    fun sendRecording() {
        Log.info("AudioVideoRecorder", "Send recording")
        _exportManager.updateRecordingComplete(true)
        _exportManager.onSendVideoRecording()
    }

    fun resetRecording() {
        Log.info("AudioVideoRecorder", "Reset recording")
        _isRecording = false
        flippingCamera = false
        stopTimer()
        _recordingDuration = 0L

        _exportManager.discard()
        _delegate.onAudioVideoRecordingReset()
    }

    fun completeRecording(restartPreview: Boolean) {
        Log.info("AudioVideoRecorder", "Complete recording")
        // A completion counts only if a start happened more than 500 ms earlier. For example, a
        // start at 10000 and a complete at 10300 gives 300, so only the timer is stopped and the
        // recorder keeps running.
        if (Date().time - _startRecordMilliseconds > 500 && _startRecordMilliseconds > 0) {
            _exportManager.updateRecordingComplete(true)
            if (recorderState !== RecorderState.VIDEO) {
                // On the audio path, stopAudioRecorder adds the segment and notifies the delegate.
                stopAudioRecorder()
            } else {
                if (_isRecording) {
                    _isRecording = false
                    // The video segment's path arrives later through onRecordingStopped.
                    _cameraRecorder.stopRecording(restartPreview)
                }
                _delegate.onAudioVideoRecordingFinished()
            }
            // Resetting this means a further completion needs a new start first.
            _startRecordMilliseconds = 0L
        } else {
            stopTimer()
            Log.info("AudioVideoRecorder", "completeRecording tried to stop recording too quickly")
        }
    }

    fun startRecording() {
        Log.info("AudioVideoRecorder", "Start recording")
        // A start within 500 ms of the previous one is ignored; a value of 0 always passes.
        if (Date().time - _startRecordMilliseconds > 500) {
            _exportManager.updateRecordingComplete(false)
            _exportManager.updateIsAudio(recorderState === RecorderState.AUDIO)
            _exportManager.updateIsPhoto(recorderState === RecorderState.PHOTO)
            if (recorderState !== RecorderState.VIDEO) {
                Log.info("AudioVideoRecorder", "startRecording audio only")
                // The audio path begins at once; the video path waits for the onRecordingStarted
                // callback before calling beginRecording.
                setupAudioRecorder(true)
                if (_audioRecorder != null) {
                    beginRecording(false)
                }
            } else {
                Log.info("AudioVideoRecorder", "startRecording audio/video")
                val outputPath = _exportManager.exportUri
                _cameraRecorder.startRecording(outputPath, true)
            }
            _startRecordMilliseconds = Date().time
        } else {
            Log.info("AudioVideoRecorder", "startRecording tried to start again too quickly")
        }
    }

    val isRecording: Boolean
        get() = _isRecording

    /**
     * Starts a fresh count from 0 and posts the first tick immediately.
     */
    fun startTimer() {
        _recordingDuration = 0L
        _recordTimerRunnable?.let {
            _recordTimerHandler.postDelayed(it, 0)
        }
    }

    fun unPauseRecording() {
        Log.info("AudioVideoRecorder", "Unpause recording")

        _delegate.onAudioVideoRecordingUnpaused()
        if (recorderState !== RecorderState.VIDEO) {
            setupAudioRecorder(true)
            if (_audioRecorder != null) {
                beginRecording(true)
            }
        } else {
            val outputPath = _exportManager.exportUri
            _cameraRecorder.startRecording(outputPath, false)
        }
    }

    /**
     * Pending ticks are removed first so that only one timer loop runs. The duration is kept, not
     * reset.
     */
    fun reStartTimer() {
        stopTimer()
        _recordTimerRunnable?.let {
            _recordTimerHandler.postDelayed(it, 0)
        }

    }

    fun stopTimer() {
        _recordTimerRunnable?.let {
            _recordTimerHandler.removeCallbacks(it)
        }
    }

    fun stopAudioRecorder() {
        Log.info("AudioVideoRecorder", "Stop audio recorder")
        // stop() is called only while recording, but the recorder is always released.
        if (_isRecording) {
            _isRecording = false
            _audioRecorder?.stop()
        }
        _audioRecorder?.release()
        _audioRecorder = null

        // The segment is stored with the duration counted so far, and an export is started.
        _audioOutputFile?.let {
            _exportManager.addSegment(it, _recordingDuration)
            _exportManager.export()
        }
        _audioOutputFile = null

        stopTimer()
        _delegate.onAudioVideoRecordingFinished()
    }

    fun pauseRecording() {
        Log.info("AudioVideoRecorder", "Pause recording")
        // Either path ends the current segment. For video, _isRecording stays true until a later
        // call clears it.
        if (recorderState !== RecorderState.VIDEO) {
            stopAudioRecorder()
        } else {
            _cameraRecorder.stopRecording(false)
        }
        _delegate.onAudioVideoRecordingPaused()
    }

    fun flipCamera() {
        Log.info("AudioVideoRecorder", "Flip camera")
        // While recording, the current segment is ended and flippingCamera is set so the reopened
        // camera continues the recording. _isRecording is read after pauseRecording, which clears
        // it only on the audio path.
        if (_isRecording) {
            _exportManager.updateCameraFlipped(true)
            pauseRecording()
            flippingCamera = true
        }
        _cameraRecorder.flipCamera(_isRecording)
    }

    fun resumeRecording() {
        Log.info("AudioVideoRecorder", "Resume recording")
        // When resuming a saved recording, the count continues from the export manager's stored
        // duration instead of 0.
        if (_exportManager.shouldResume) {
            _recordingDuration = _exportManager.recordedDuration
        }
        // resuming=true keeps the duration; reStartTimer then restarts ticking and
        // unPauseRecording opens a new segment.
        beginRecording(true)
        reStartTimer()
        unPauseRecording()
    }

    fun resumeCamera() {
        Log.info("AudioVideoRecorder", "Resume camera")
        _cameraRecorder.resume()
    }

    fun beginRecording(resuming: Boolean) {
        Log.info("AudioVideoRecorder", "Begin recording")
        _isRecording = true
        // A fresh start resets the duration through startTimer.
        if (!resuming) {
            startTimer()
        }
        _exportManager.updateRecordingComplete(false)
        _delegate.onAudioVideoRecordingStarted(false, _exportManager.recordingId)
    }

    override fun isActivityFinishing(): Boolean {
        return _delegate.isActivityFinishing
    }

    override fun onCameraOpened() {
        Log.info(
                "AudioVideoRecorder", "Camera opened",
                mapOf(
                        Pair(ChannelsKey.CAMERA_FLIPPING, flippingCamera),
                        Pair(ChannelsKey.CAMERA_INTERRUPTED, recordingInterrupted)
                )
        )
        when {
            // A flip continues recording on the new camera. An interrupted recording with saved
            // segments is handed to the delegate; any other case clears state.
            flippingCamera -> {
                unPauseRecording()
                reStartTimer()
                flippingCamera = false
            }
            _exportManager.hasRecordedSegments && !isRecordingComplete && _exportManager.shouldResume -> _delegate.onAudioVideoRecordingInterrupted()
            else -> resetRecording()
        }
    }

    override fun onRecordingStarted() {
        Log.info("AudioVideoRecorder", "Recording started")
        beginRecording(false)
    }

    override fun onRecordingStopped(filePath: String?) {
        Log.info("AudioVideoRecorder", "Recording stopped")

        // A null path adds no segment, but the timer is still stopped.
        filePath?.let {
            _exportManager.addSegment(it, _recordingDuration)
            _exportManager.export()
        }
        stopTimer()
    }

    override fun onRecordingError(e: Throwable) {
        resetRecording()
        val channelsError = Log.error("AudioVideoRecorder", "Encountered recording error", e)
        _delegate.onAudioVideoRecordingFailed(channelsError, _exportManager.recordingId, _cameraRecorder.isFrontCamera())
    }

    override fun onCameraDisconnected() {
        Log.info("AudioVideoRecorder", "Camera disconnected")
        if (recorderState !== RecorderState.VIDEO) {
            // Audio-only states prepare a new MediaRecorder without starting it.
            setupAudioRecorder(false)
        }
    }

    companion object

}
