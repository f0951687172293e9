package co.prisator.channels.ui.recorder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.util.Size
import android.view.Surface
import android.view.WindowManager
import co.prisator.channels.util.Log
import java.io.IOException
import java.util.Collections
import androidx.core.content.ContextCompat

/**
 * Controls a recording session using Camera API level 1.
 */
class Api1CameraRecorder(
        textureView: AutoFitTextureView,
        val context: Context,
        delegate: CameraRecorderDelegate) : CameraRecorder(textureView, context, delegate)
{
    private var camera: Camera? = null

    /**
     * Permissions required for recording.
     */
    private val cameraPermissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA)

    // -----------------------------------------------------------------------------------------
    // region Helpers
    // -----------------------------------------------------------------------------------------

    /**
     * Compares two {@code Size}s based on their areas.
     */
    private class CompareSizesByArea : Comparator<Camera.Size>
    {

        // Only the sign of the area difference is returned, so equal areas compare as 0.
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int
        {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }

    }

    /**
     * Given {@code choices} of {@code Size}s supported by a camera, chooses the largest one
     * whose aspect ratio matches with the specified value.
     *
     * @param choices The list of sizes that the camera supports for the intended output class
     * @param width Not used
     * @param height Not used
     * @param aspectRatio The aspect ratio
     * @return The optimal {@code Size}, or the first choice if none matched the aspect ratio
     */
    private fun chooseOptimalSize(choices: List<Camera.Size>, width: Int, height: Int, aspectRatio: Camera.Size): Camera.Size
    {
        // Collect the supported resolutions that match the aspect ratio
        val w = aspectRatio.width
        val h = aspectRatio.height
        val bigEnough = ArrayList<Camera.Size>()
        for (option in choices)
        {
            // Integer math: for aspect 1920x1080, option 1280x720 gives 1280*1080/1920 = 720 and
            // matches. Truncation can admit near-matches, and a zero aspect width throws
            // ArithmeticException, which the catch in openCamera reports.
            if (option.height == option.width * h / w)
            {
                bigEnough.add(option)
            }
        }

        // Pick the largest of those, assuming we found any
        return if (bigEnough.size > 0)
        {
            Collections.max(bigEnough, CompareSizesByArea())
        }
        else
        {
            // An empty list throws here; openCamera catches it and reports onRecordingError.
            choices[0]
        }
    }

    /**
     * Choose 640x480 as the video size if supported, otherwise the narrowest 4:3 size
     * with a width of at most 1080, otherwise the last of the choices
     * @param choices List of possible sizes we could choose
     * @return The chosen size
     */
    private fun chooseVideoSize(choices: List<Camera.Size>): Camera.Size
    {

        // Choose video size default
        return choices.firstOrNull {
            // The 4:3 test also uses integer math: 960x720 gives 720*4/3 = 960. The ascending sort
            // makes the narrowest match win, and an empty list throws at the last fallback.
            it.width == 640 && it.height == 480
        } ?: choices.sortedBy { it.width }.firstOrNull { it.width == (it.height * 4 / 3) && it.width <= 1080 }
        ?: choices[choices.size - 1]

    }


    /**
     * Configures the necessary {@link android.graphics.Matrix} transformation to `textureView`.
     * This method should not to be called until the camera preview size is determined in
     * openCamera, or until the size of `textureView` is fixed.
     *
     * @param viewWidth The width of `textureView`
     * @param viewHeight The height of `textureView`
     */
    override fun configureTransform(viewWidth: Int, viewHeight: Int)
    {
        val rotation = _sensorOrientation

        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, _previewSize.width.toFloat(), _previewSize.height.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        // Only 90 and 270 get a transform. Any other orientation leaves the identity matrix, which
        // still resets an earlier transform at setTransform.
        if (90 == rotation || 270 == rotation)
        {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            // Taking the larger ratio fills the view and crops the overflow. A 1080x1920 view with
            // a 1280x720 preview gives max(1920/1280, 1080/720) = 1.5.
            val scale = Math.max(viewHeight.toFloat() / _previewSize.width, viewWidth.toFloat() / _previewSize.height)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90).toFloat(), centerX, centerY)
        }
        _textureView.setTransform(matrix)
    }

    /**
     * Check if we have sufficient permissions to start recording
     * @return True if permissions are granted
     */
    private fun hasGrantedPermissions(): Boolean
    {

        return cameraPermissions.all {
            // all stops at the first permission not granted, and both permissions are required.
            val permissionAvailable = ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            permissionAvailable
        }
    }

    // endregion

    // -----------------------------------------------------------------------------------------
    // region Overridden
    // -----------------------------------------------------------------------------------------

    /**
     * Free up camera resources.
     */
    override fun closeCamera(restartPreview: Boolean)
    {
        Log.info(TAG, "Close camera")

        // The preview is stopped before the camera is released.
        closePreviewSession()

        this.camera?.release()
        this.camera = null

        _mediaRecorder?.release()
        _mediaRecorder = null

        isCameraOpen = false
    }

    private fun closePreviewSession()
    {
        Log.info(TAG, "Close preview session")
        this.camera?.stopPreview()
    }

    /**
     * Open a Camera1 instance and start the preview in the texture view.
     * @param width The width for the texture view
     * @param height The height for the texture view
     * @param cameraFacing The camera option to use
     */
    override fun openCamera(width: Int, height: Int, cameraFacing: Int)
    {
        Log.info(this, "Open camera")
        // These guards return without any delegate callback.
        if (isCameraOpen)
        {
            Log.warning(TAG, "Camera already open")
            return
        }

        if (!hasGrantedPermissions())
        {
            Log.info(TAG, "Need camera permissions")
            return
        }

        if (_delegate.isActivityFinishing())
        {
            Log.warning(TAG, "Activity is finishing - Skip opening camera")
            return
        }

        try
        {
            // The id is held as a string, so a non-numeric id throws NumberFormatException, which
            // the catch below reports.
            val cameraIdStr = getCameraId(cameraFacing)
            this.camera = Camera.open(cameraIdStr.toInt())
            val parameters = this.camera?.parameters

            // Choose the sensor orientation
            _sensorOrientation = getSensorOrientation(cameraIdStr)

            // Choose the sizes for camera preview and video recording
            val previewSizes = parameters?.supportedPreviewSizes
            val videoSizes = parameters?.supportedVideoSizes
            // A null video size list falls back to the preview sizes.
            val videoSize = chooseVideoSize(videoSizes ?: previewSizes!!)
            // The aspect target is built from the view's width and height. These are its only use
            // in chooseOptimalSize.
            val previewSize = chooseOptimalSize(previewSizes!!, width, height, this.camera!!.Size(width, height))

            this._videoSize = Size(videoSize.width, videoSize.height)
            this._previewSize = Size(previewSize.width, previewSize.height)
            val orientation = _context.resources.configuration.orientation
            // In portrait the preview width and height are swapped so the view keeps the preview's
            // proportions.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                _textureView.setAspectRatio(_previewSize.width, _previewSize.height)
            }
            else
            {
                _textureView.setAspectRatio(_previewSize.height, _previewSize.width)
            }
            // Must run after _sensorOrientation and _previewSize are set, since configureTransform
            // reads both.
            configureTransform(width, height)

            this._mediaRecorder = MediaRecorder()

            // This flag is set before startPreview. A preview failure is only logged, so the
            // camera still counts as open.
            isCameraOpen = true

            startPreview()
            _delegate.onCameraOpened()
            Log.info(TAG, "Successfully opened camera")
        }
        catch (e: Exception)
        {
            closeCamera(false)
            val cameraException = Log.error(TAG, "Failed to open camera 1", e)
            _delegate.onRecordingError(cameraException)
        }
    }

    /**
     * Sets up [MediaRecorder]
     */
    @Throws(IOException::class)
    private fun setUpMediaRecorder()
    {
        Log.info(TAG, "Set up media recorder")
        val wm = _context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val rotation = wm.defaultDisplay.rotation
        // Sensor orientations other than these two leave the orientation hint unset.
        when (_sensorOrientation)
        {
            SENSOR_ORIENTATION_DEFAULT_DEGREES -> _mediaRecorder?.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation))
            SENSOR_ORIENTATION_INVERSE_DEGREES -> _mediaRecorder?.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation))
        }

        // The camera must be unlocked before setCamera so MediaRecorder can take it over.
        // stopRecording locks it again before the preview restarts.
        this.camera?.unlock()

        _mediaRecorder?.run {
            // MediaRecorder needs this order: camera and sources first, then setProfile (which
            // sets format and encoders), then the output file and preview surface, with
            // prepare last.
            setCamera(camera)
            setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
            setVideoSource(MediaRecorder.VideoSource.CAMERA)
            // The recorded resolution comes from this 480p profile, not from _videoSize.
            setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P))
            setOutputFile(_filePath)
            val textureSurface = _textureView.surfaceTexture
            textureSurface?.setDefaultBufferSize(_previewSize.width, _previewSize.height)
            val previewSurface = Surface(textureSurface)

            setPreviewDisplay(previewSurface)
            prepare()
        }
    }

    /**
     * Start the camera preview
     */
    private fun startPreview()
    {
        Log.info(TAG, "Start camera preview")
        if (this.camera == null || !_textureView.isAvailable)
        {
            return
        }

        // Stops any running preview before the texture is bound again.
        closePreviewSession()

        val textureSurface = _textureView.surfaceTexture
        textureSurface?.setDefaultBufferSize(_previewSize.width, _previewSize.height)
        try
        {
            this.camera?.setPreviewTexture(textureSurface)
            this.camera?.startPreview()
            Log.info(TAG, "Successfully started camera preview")
        }
        catch (e: Exception)
        {
            Log.error(TAG, "Failed to start camera preview", e)
            return
        }
    }


    /**
     * Record a video
     */
    override fun startRecording(recordFilePath: String, notifyStarting: Boolean)
    {
        Log.info(TAG, "Start recording")
        this._filePath = recordFilePath
        try
        {
            // The preview is stopped before MediaRecorder takes the camera.
            closePreviewSession()
            setUpMediaRecorder()
            _mediaRecorder?.start()
            if (notifyStarting)
            {
                _delegate.onRecordingStarted()
            }
        }
        catch (e: Exception)
        {
            // Clearing the path keeps a failed attempt from being reported later as a stopped
            // recording.
            this._filePath = null
            val cameraException = Log.error(TAG, "Failed to start recording", e)
            _delegate.onRecordingError(cameraException)
        }
    }

    /**
     * Stop recording the video
     */
    override fun stopRecording(restartPreview: Boolean)
    {
        Log.info(TAG, "Stop recording")

        _mediaRecorder?.let {
            try
            {
                it.stop()
                // reset returns the recorder to idle for reuse by the next startRecording. Only
                // closeCamera releases it.
                it.reset()

                _delegate.onRecordingStopped(this._filePath)
                this._filePath = null
            }
            catch (e: Exception)
            {
                it.reset()
                val cameraException = Log.error(TAG, "Failed to stop recording", e)
                _delegate.onRecordingError(cameraException)
            }
        }
        // Locking runs whether or not stop succeeded, so the camera is reclaimed from
        // MediaRecorder before startPreview uses it.
        this.camera?.lock()
        if (restartPreview)
        {
            startPreview()
        }
    }

    // endregion

    companion object
    {
        private const val TAG = "Api1CameraRecorder"
    }

}
