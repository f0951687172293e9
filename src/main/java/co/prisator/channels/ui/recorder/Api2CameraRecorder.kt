/*
 * Drives a camera through the camera2 API to show a live preview on a texture view and to record
 * video with microphone audio to a file through MediaRecorder. openCamera picks the video and
 * preview sizes, starts a background handler thread and asks the camera manager to open the
 * device; the state callback then stores the device and builds a preview session. The code holds
 * at most one capture session in _captureSession, so moving between preview and recording first
 * closes the current session. The switch flags, the saved path and the saved notify flag tell that
 * session's onClosed callback which session to build next. Session callbacks run on the background
 * handler, while MediaRecorder start and errors from the recording thread are posted to the main
 * looper; closeCamera releases the session, device and recorder under the open/close lock and
 * stops the thread.
 */
package co.prisator.channels.ui.recorder

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import co.prisator.channels.util.validateVideoFile
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit

@TargetApi(21)
internal class Api2CameraRecorder(
    textureView: AutoFitTextureView,
    val context: Context,
    delegate: CameraRecorderDelegate,
) : CameraRecorder(textureView, context, delegate) {

    /**
     * hasGrantedPermissions requires every entry to be granted before openCamera goes on.
     */
    private val CAMERA_PERMISSIONS = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CAMERA
    )

    /**
     * Lets the recording thread and background session callbacks hand MediaRecorder start and
     * delegate error reports to the main thread.
     */
    private val _mainHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt by every startPreview and startRecording call; updatePreview sends whichever builder
     * was assigned last, so it must be set before a session reaches onConfigured.
     */
    private lateinit var _previewRequestBuilder: CaptureRequest.Builder
    private lateinit var _cameraManager: CameraManager
    private var _cameraDevice: CameraDevice? = null
    private var _captureSession: CameraCaptureSession? = null
    /**
     * Set when startRecording finds a session still open; previewCaptureSessionClosed consumes it
     * and replays startRecording with _recordFilePath and _recordNotifyStart.
     */
    private var _switchToRecord: Boolean = false
    /**
     * Set when startPreview must wait for an open session to close; recordingCaptureSessionClosed
     * consumes it.
     */
    private var _switchToPreview: Boolean = false
    private var _recordNotifyStart: Boolean = false
    /**
     * Read by onOpened to decide whether to build a preview session; starts true and is
     * overwritten by each closeCamera call.
     */
    private var _restartPreview: Boolean = true
    private var _recordFilePath = ""

    /**
     * Every branch releases the open/close lock that openCamera acquired, so a pending closeCamera
     * can proceed.
     */
    private val _stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(cameraDevice: CameraDevice) {
            _cameraOpenCloseLock.release()
            this@Api2CameraRecorder._cameraDevice = cameraDevice
            Log.info("Api2CameraRecorder", "onOpened hash=${this@Api2CameraRecorder.hashCode()}", mapOf(ChannelsKey.CAMERA_DEVICE_ID to cameraDevice.id))
            // Pending switches are cleared because any earlier session belonged to a previous
            // device.
            _switchToRecord = false
            _switchToPreview = false

            if (_restartPreview) {
                Log.info("Api2CameraRecorder", "Restarting preview", mapOf(ChannelsKey.CAMERA_DEVICE_ID to cameraDevice.id))
                _restartPreview = true
                this@Api2CameraRecorder.startPreview()
            }
            // Uses the preview size openCamera chose before opening the device.
            configureTransform(_textureView.width, _textureView.height)
            _delegate.onCameraOpened()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            Log.info("Api2CameraRecorder", "onDisconnected hash=${this@Api2CameraRecorder.hashCode()}", mapOf(ChannelsKey.CAMERA_DEVICE_ID to cameraDevice.id))
            _cameraOpenCloseLock.release()
            // Closing the device and nulling the field makes later startPreview and startRecording
            // calls return early.
            cameraDevice.close()
            this@Api2CameraRecorder._cameraDevice = null
            delegate.onCameraDisconnected()
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            val deviceError = Log.error(this@Api2CameraRecorder, "onError", null, mapOf(ChannelsKey.CAMERA_DEVICE_ID to cameraDevice.id, ChannelsKey.ERROR_CODE to error))
            _cameraOpenCloseLock.release()
            cameraDevice.close()
            this@Api2CameraRecorder._cameraDevice = null
            _delegate.onRecordingError(deviceError)
        }
    }

    // Need handler for callbacks to the session
    private var _backgroundThread: HandlerThread? = null
    private var _backgroundHandler: Handler? = null

    /**
     * Chooses 640x480 if the camera supports it. Otherwise picks the narrowest size with a 4:3
     * aspect ratio that is at most 1080 pixels wide, falling back to the last of the choices.
     *
     * @param choices The list of available sizes
     * @return The video size
     */
    private fun chooseVideoSize(choices: Array<Size>): Size {
        // Example: for choices 1920x1080, 1280x960, 960x720 and 640x360 there is no 640x480;
        // sorted by width, 640x360 fails the 4:3 test (360*4/3=480) and 960x720 passes
        // (720*4/3=960, at most 1080), so 960x720 is returned. An empty array makes the last
        // fallback index -1 and throws.
        var result = choices.find { it.width == 640 && it.height == 480 }

        if (result == null) {
            result = choices.sortedWith(compareBy { it.width })
                .filter { it.width == it.height * 4 / 3 && it.width <= 1080 }
                .firstOrNull()

            if (result == null) {
                result = choices[choices.size - 1]
            }
        }

        return result
    }

    /**
     * Given `choices` of `Size`s supported by a camera, chooses the smallest one whose
     * width and height are at least as large as the respective requested values, and whose aspect
     * ratio matches with the specified value.
     *
     * @param choices     The list of sizes that the camera supports for the intended output class
     * @param width       The minimum desired width
     * @param height      The minimum desired height
     * @param aspectRatio The aspect ratio
     * @return The optimal `Size`, or an arbitrary one if none were big enough
     */
    private fun chooseOptimalSize(choices: Array<Size>, width: Int, height: Int, aspectRatio: Size): Size {
        val w = aspectRatio.width
        val h = aspectRatio.height
        // The aspect test uses integer arithmetic: with aspectRatio 960x720, a 1440x1080 choice
        // passes because 1440*720/960 is 1080, and it must also meet the requested width and
        // height.
        val bigEnough = choices.filter { it.height == it.width * h / w && it.width >= width && it.height >= height }

        return if (bigEnough.isNotEmpty()) {
            // Among qualifying sizes the smallest area wins; the fallback choices[0] ignores both
            // aspect ratio and minimum size.
            Collections.min(bigEnough, CompareSizesByArea())
        } else {
            choices[0]
        }
    }

    /**
     * The matrix stays identity unless the display is at 90 or 270 degrees. The buffer rectangle
     * swaps the preview width and height. Example: view 1920x1080 and preview 1440x1080 give scale
     * max(1080/1080, 1920/1440) = 1.333. The rotation is 90*(rotation-2), so ROTATION_90 (1) gives
     * -90 degrees and ROTATION_270 (3) gives 90 degrees.
     */
    override fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val rotation = (_context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, _previewSize.height.toFloat(), _previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()

        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = Math.max(viewHeight.toFloat() / _previewSize.height, viewWidth.toFloat() / _previewSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        }

        _textureView.setTransform(matrix)
    }

    /**
     * Returns false at the first permission that is not granted.
     */
    private fun hasGrantedPermissions(): Boolean {
        for (permission in CAMERA_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Runs from a session's onClosed; when a recording was queued, it replays startRecording with
     * the saved arguments, then clears them so a later close does not record again.
     */
    private fun previewCaptureSessionClosed() {
        Log.info("Api2CameraRecorder", "previewCaptureSessionClosed hash=${this@Api2CameraRecorder.hashCode()}")
        if (_switchToRecord) {
            this@Api2CameraRecorder.startRecording(_recordFilePath, _recordNotifyStart)
            _switchToRecord = false
            _recordFilePath = ""
            _recordNotifyStart = false
        }
    }

    /**
     * Without a pending preview request, it falls through to the preview-close handling, so a
     * recording queued while a recording session was open still starts.
     */
    private fun recordingCaptureSessionClosed() {
        Log.info("Api2CameraRecorder", "recordingCaptureSessionClosed")
        if (_switchToPreview) {
            _switchToPreview = false
            this@Api2CameraRecorder.startPreview()
        } else {
            previewCaptureSessionClosed()
        }
    }

    /**
     * A null builder leaves nothing set.
     */
    private fun setUpCaptureRequestBuilder(builder: CaptureRequest.Builder?) {
        builder?.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
    }

    /**
     * The orientation hint is set first and only when the sensor orientation equals one of the two
     * constants; otherwise no hint is set, and failures there are logged without stopping setup.
     * The setters follow MediaRecorder's required order: sources, then output format, then file,
     * encoders and sizes, and prepare last. The result is mono AAC at 128 kbps and 44.1 kHz with
     * H.264 video at 600 kbps, 20 fps and _videoSize. A null recorder skips setup silently. Only
     * IllegalStateException is logged before rethrowing; IOException from prepare propagates as
     * declared.
     */
    @Throws(IOException::class)
    private fun setUpMediaRecorder() {
        Log.info("Api2CameraRecorder", "Set up media recorder")

        val windowService = _context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation: Int
        try {
            rotation = windowService.defaultDisplay.rotation
            val sensorOrientation = _sensorOrientation
            if (sensorOrientation == SENSOR_ORIENTATION_DEFAULT_DEGREES) {
                _mediaRecorder?.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation))
            } else if (sensorOrientation == SENSOR_ORIENTATION_INVERSE_DEGREES) {
                _mediaRecorder?.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation))
            }
        } catch (e: Exception) {
            Log.error("Api2CameraRecorder", "Failed to set media recorder orientation hint", e)
        }

        val recorder = _mediaRecorder
        if (recorder != null) {
            try {
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                recorder.setAudioEncodingBitRate(128000)
                recorder.setAudioChannels(1)
                recorder.setAudioSamplingRate(44100)
                recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                // _filePath is assigned by the recording thread in startRecording before this
                // method runs.
                recorder.setOutputFile(_filePath)
                recorder.setVideoEncodingBitRate(600000)
                recorder.setVideoFrameRate(20)
                recorder.setVideoSize(_videoSize.width, _videoSize.height)
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                recorder.prepare()
            } catch (e: IllegalStateException) {
                Log.error("Api2CameraRecorder", "Failed to set up media recorder", e)
                throw e
            }
        }
    }

    /**
     * Starts a background thread and its [Handler].
     */
    private fun startBackgroundThread() {
        // Creates a fresh thread on each call; closeCamera and the openCamera failure paths stop
        // it.
        Log.info("Api2CameraRecorder", "startBackgroundThread")
        _backgroundThread = HandlerThread("CameraBackground")
        _backgroundThread!!.start()
        _backgroundHandler = Handler(_backgroundThread!!.looper)
    }

    /**
     * Creates a new [CameraCaptureSession] for camera preview.
     */
    private fun startPreview() {
        Log.info("Api2CameraRecorder", "start preview")
        // Without a device or an available texture there is nothing to attach a session to.
        if (_cameraDevice == null || !_textureView.isAvailable) {
            Log.warning(
                "Api2CameraRecorder",
                "Skipping start preview - cameraDevice=${_cameraDevice} texture view available=${_textureView.isAvailable}"
            )
            return
        }

        // Closing nulls the field at once, but the old session's onClosed arrives later on the
        // background handler; a recording session's callback reads _switchToPreview and calls this
        // method again.
        if (_captureSession != null) {
            _switchToPreview = true
            Log.warning("Api2CameraRecorder", "startPreview waiting for capture session close hash=${this@Api2CameraRecorder.hashCode()}")
            closePreviewSession()
            return
        }

        val texture = _textureView.surfaceTexture
        // The buffer size must match the chosen preview size before the texture is wrapped in a
        // Surface.
        texture?.setDefaultBufferSize(_previewSize.width, _previewSize.height)

        Log.info("Api2CameraRecorder", "startPreview hash=${this.hashCode()}")

        try {
            _previewRequestBuilder = _cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            val previewSurface = Surface(texture)
            _previewRequestBuilder.addTarget(previewSurface)

            // The session is stored only in onConfigured, so _captureSession stays null while
            // configuration is in progress.
            _cameraDevice?.createCaptureSession(listOf(previewSurface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(session: CameraCaptureSession) {
                        Log.info("Api2CameraRecorder", "Preview capture session onConfigured")
                        this@Api2CameraRecorder._captureSession = session
                        this@Api2CameraRecorder.updatePreview()
                    }

                    override fun onConfigureFailed(session: CameraCaptureSession) {
                        val error = Log.error(this@Api2CameraRecorder, "Failed to configure capture session")
                        _delegate.onRecordingError(error)
                    }

                    override fun onClosed(session: CameraCaptureSession) {
                        previewCaptureSessionClosed()
                    }
                }, _backgroundHandler)

            Log.info("Api2CameraRecorder", "Successfully started camera preview")
        } catch (e: Exception) {
            // Failures here are only logged and do not reach the delegate.
            Log.error("Api2CameraRecorder", "Failed to start camera preview", e)
        }
    }

    /**
     * quitSafely lets messages already queued run before the looper exits, and join waits for
     * that. After an interruption, the thread and handler fields stay set.
     */
    private fun stopBackgroundThread() {
        Log.info("Api2CameraRecorder", "stopBackgroundThread")
        _backgroundThread?.quitSafely()
        try {
            _backgroundThread?.join()
            _backgroundThread = null
            _backgroundHandler = null
        } catch (e: InterruptedException) {
            Log.error("Api2CameraRecorder", "Failed to stop background thread", e)
        }
    }

    /**
     * Update the camera preview. [startPreview] needs to be called in advance.
     */
    private fun updatePreview() {
        // The lateinit builder must already be assigned by startPreview or startRecording; the
        // repeating request carries no capture listener.
        Log.info("Api2CameraRecorder", "updatePreview")
        if (_cameraDevice == null) {
            Log.warning("Api2CameraRecorder", "Camera device is null")
        } else {
            try {
                setUpCaptureRequestBuilder(_previewRequestBuilder)
                _captureSession?.setRepeatingRequest(_previewRequestBuilder.build(), null, _backgroundHandler)
            } catch (e: CameraAccessException) {
                Log.error("Api2CameraRecorder", "Failed to update preview", e)
            }
        }
    }

    /**
     * The availability checks run on the caller's thread, and the rest runs on a new thread. With
     * a session open, the arguments are saved and the session closed; its onClosed then leads back
     * here. The recording session targets both the preview and the recorder surfaces, so the
     * preview keeps running while recording.
     */
    override fun startRecording(filePath: String, notifyStarting: Boolean) {
        Log.info("Api2CameraRecorder", "Start recording")
        if (_cameraDevice == null || !_textureView.isAvailable) {
            Log.info(
                "Api2CameraRecorder",
                "startRecording not starting cameraDevice=${_cameraDevice} texture view available=${_textureView.isAvailable}"
            )
            return
        }

        Thread(Runnable {
            this@Api2CameraRecorder._filePath = filePath
            if (_captureSession != null) {
                _switchToRecord = true
                _recordFilePath = filePath
                _recordNotifyStart = notifyStarting
                Log.info("Api2CameraRecorder", "startRecording waiting for capture session close")
                closePreviewSession()
                return@Runnable
            }

            try {
                this@Api2CameraRecorder.setUpMediaRecorder()

                Log.info("Api2CameraRecorder", "startRecording hash=${this@Api2CameraRecorder.hashCode()}", mapOf(ChannelsKey.PATH to filePath))

                val texture = _textureView.surfaceTexture
                texture?.setDefaultBufferSize(_previewSize.width, _previewSize.height)
                val previewSurface = Surface(texture)
                // The recorder surface is read after prepare has completed in setUpMediaRecorder.
                val recorderSurface = _mediaRecorder!!.surface
                val surfaces = ArrayList<Surface>()
                surfaces.add(previewSurface)
                surfaces.add(recorderSurface)
                _previewRequestBuilder = _cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                _previewRequestBuilder.addTarget(previewSurface)
                _previewRequestBuilder.addTarget(recorderSurface)

                _cameraDevice?.createCaptureSession(surfaces,
                    object : CameraCaptureSession.StateCallback() {

                        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                            Log.info("Api2CameraRecorder", "Record capture session onConfigured", mapOf(ChannelsKey.PATH to filePath))
                            _captureSession = cameraCaptureSession
                            updatePreview()
                            // The recorder starts only after the session is configured and the
                            // repeating request targets its surface; onRecordingStarted fires only
                            // when notifyStarting is true.
                            _mainHandler.post {
                                try {
                                    _mediaRecorder?.start()
                                    if (notifyStarting) {
                                        _delegate.onRecordingStarted()
                                    }
                                } catch (e: Exception) {
                                    val error = Log.error("Api2CameraRecorder", "Failed to configure capture session", e)
                                    _delegate.onRecordingError(error)
                                }
                            }
                        }

                        override fun onConfigureFailed(
                            cameraCaptureSession: CameraCaptureSession
                        ) {
                            val error = Log.error(this@Api2CameraRecorder, "Failed to configure capture session")
                            _delegate.onRecordingError(error)
                        }

                        override fun onClosed(session: CameraCaptureSession) {
                            recordingCaptureSessionClosed()
                        }
                    },
                    _backgroundHandler
                )
            } catch (e: Exception) {
                val error = Log.error("Api2CameraRecorder", "Failed to start recording", e)
                // Errors from the recording thread are reported on the main looper.
                _mainHandler.post { _delegate.onRecordingError(error) }
            }
        }).start()
    }

    /**
     * The repeating request is stopped and in-flight captures aborted before the recorder stops.
     * reset returns the recorder to its initial state so the next setUpMediaRecorder can configure
     * it again. A validation error goes to onRecordingError; otherwise onRecordingStopped receives
     * the path. When restartPreview is true, the recording session is usually still set, so
     * startPreview closes it and rebuilds from recordingCaptureSessionClosed.
     */
    override fun stopRecording(restartPreview: Boolean) {
        Log.info("Api2CameraRecorder", "stopRecording hash=${this.hashCode()}")
        val recorder = _mediaRecorder
        if (recorder != null) {
            try {
                _captureSession?.stopRepeating()
                _captureSession?.abortCaptures()
                recorder.stop()
                recorder.reset()
                // Validate the recorded video file
                File(_filePath).validateVideoFile("Api2CameraRecorder")?.let { error ->
                    _delegate.onRecordingError(error)
                } ?: _delegate.onRecordingStopped(_filePath)
                _filePath = null
            } catch (e: Exception) {
                // After a failed stop, the recorder is still reset so it can be configured again.
                recorder.reset()
                val error = Log.error("Api2CameraRecorder", "Failed to stop recording", e)
                _delegate.onRecordingError(error)
            }
        }
        if (restartPreview) {
            Log.info("Api2CameraRecorder", "Restart preview")
            startPreview()
        }
    }

    /**
     * Returns early when the camera is already open, permissions are missing or the activity is
     * finishing. A lock timeout throws RuntimeException, which none of the catch clauses handle,
     * so it reaches the caller. isCameraOpen is set once openCamera is requested, before onOpened
     * arrives.
     */
    override fun openCamera(width: Int, height: Int, facing: Int) {
        Log.info("Api2CameraRecorder", "Open camera")
        if (isCameraOpen) {
            Log.warning("Api2CameraRecorder", "openCamera - Camera already open")
            return
        }

        if (!hasGrantedPermissions()) {
            Log.info("Api2CameraRecorder", "Need camera permissions")
            return
        }

        if (_delegate.isActivityFinishing()) {
            Log.info("Api2CameraRecorder", "openCamera - activity finishing")
            return
        }

        Log.info(
            "Api2CameraRecorder",
            "openCamera hash=${this@Api2CameraRecorder.hashCode()}",
            mapOf(
                ChannelsKey.CAMERA_WIDTH to width,
                ChannelsKey.CAMERA_HEIGHT to height,
                ChannelsKey.CAMERA_FACING to facing
            )
        )

        _cameraManager = _context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        try {
            this@Api2CameraRecorder.startBackgroundThread()
            if (!_cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }

            val cameraId = this@Api2CameraRecorder.getCameraId(facing)
            // The sensor orientation read here later decides which orientation table
            // setUpMediaRecorder uses.
            this@Api2CameraRecorder._sensorOrientation = getSensorOrientation(cameraId)
            val map = this@Api2CameraRecorder._cameraCharacteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
                ?: throw RuntimeException("Cannot get available preview/video sizes")
            // The video size is chosen first, because the preview size must share its aspect
            // ratio.
            _videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java))
            _previewSize = chooseOptimalSize(
                map.getOutputSizes(SurfaceTexture::class.java),
                width, height, _videoSize
            )

            // In portrait, the aspect ratio is swapped so the view matches the upright image.
            val orientation = _context.resources.configuration.orientation
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                _textureView.setAspectRatio(_previewSize.width, _previewSize.height)
            } else {
                _textureView.setAspectRatio(_previewSize.height, _previewSize.width)
            }
            configureTransform(width, height)

            // Each open gets a new MediaRecorder; closeCamera releases it.
            this@Api2CameraRecorder._mediaRecorder = MediaRecorder()
            // With a null handler, the device callbacks use the calling thread's looper; onOpened
            // later releases the lock acquired above.
            _cameraManager.openCamera(cameraId, _stateCallback, null)
            this@Api2CameraRecorder.isCameraOpen = true

            Log.info("Api2CameraRecorder", "Successfully opened camera")
        } catch (e: CameraAccessException) {
            // The access and null-pointer paths release the lock and stop the thread before
            // reporting; the interrupted path only reports.
            _cameraOpenCloseLock.release()
            stopBackgroundThread()
            val error = Log.error("Api2CameraRecorder", "Cannot access the camera.", e)
            _delegate.onRecordingError(error)
        } catch (e: NullPointerException) {
            _cameraOpenCloseLock.release()
            stopBackgroundThread()
            val error = Log.error("Api2CameraRecorder", "Camera2 API not supported.", e)
            _delegate.onRecordingError(error)
        } catch (e: InterruptedException) {
            val error = Log.error("Api2CameraRecorder", "Interrupted while trying to open camera.", e)
            _delegate.onRecordingError(error)
        }
    }

    /**
     * The field is nulled immediately while onClosed arrives asynchronously, so code re-entered
     * from that callback already sees no session.
     */
    private fun closePreviewSession() {
        Log.info("Api2CameraRecorder", "closePreviewSession hash=${this@Api2CameraRecorder.hashCode()}")
        _captureSession?.close()
        _captureSession = null
    }

    /**
     * restartPreview is kept for the next onOpened. acquire blocks until any open in progress has
     * released the lock. The finally block releases the lock and stops the background thread even
     * when interrupted; the interrupted path rethrows what Log.error returns.
     */
    override fun closeCamera(restartPreview: Boolean) {
        Log.info("Api2CameraRecorder", "closeCamera hash=${this@Api2CameraRecorder.hashCode()}")
        _restartPreview = restartPreview
        try {
            _cameraOpenCloseLock.acquire()

            closePreviewSession()

            _cameraDevice?.close()
            _cameraDevice = null
            _mediaRecorder?.release()
            _mediaRecorder = null
            isCameraOpen = false

            Log.info("Api2CameraRecorder", "Successfully closed camera")
        } catch (e: InterruptedException) {
            throw Log.error("Api2CameraRecorder", "Interrupted while trying to lock camera closing.", e)
        } finally {
            _cameraOpenCloseLock.release()
            stopBackgroundThread()
        }
    }

    /**
     * Compares two `Size`s based on their areas.
     */
    internal class CompareSizesByArea : Comparator<Size> {

        /**
         * Example: 1920x1080 (2,073,600) against 1440x1080 (1,555,200) gives a positive
         * difference, so the result is 1.
         */
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }

    }

    companion object
}
