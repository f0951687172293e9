/*
 * Chooses and runs a camera recording backend for an AutoFitTextureView. The factory picks an API
 * 1 or API 2 subclass by device model. Subclasses implement opening, closing, recording and
 * transform. This base class drives flipping, pause and resume through those hooks.
 * Characteristics cached by getSensorOrientation are read later by flipCamera, isFrontCamera and
 * resume. When the texture view is not yet available, a listener is installed that opens the
 * camera once its surface appears and closes it when the surface is destroyed.
 */
package co.prisator.channels.ui.recorder

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.os.Build
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import co.prisator.channels.util.ChannelsKey
import co.prisator.channels.util.Log
import java.util.concurrent.Semaphore

abstract class CameraRecorder(
    val _textureView: AutoFitTextureView,
    val _context: Context,
    val _delegate: CameraRecorderDelegate
) {

    companion object GetCameraRecorder {
        fun getCameraRecorder(
            textureView: AutoFitTextureView,
            context: Context,
            delegate: CameraRecorderDelegate
        ): CameraRecorder {

            val model = Build.MODEL
            // Build.MODEL is matched by substring for two model strings and by prefix for a third;
            // every other model gets Api2CameraRecorder.
            val cameraRecorder = if (model.contains("SAMSUNG-SM-G930") ||
                model.contains("SAMSUNG-SM-G935") ||
                model.startsWith("SM-J737T")
            ) {
                Log.info(this, "Using Camera API 1 for model $model")
                Api1CameraRecorder(textureView, context, delegate)
            } else {
                Log.info(this, "Using Camera API 2 for model $model")
                Api2CameraRecorder(textureView, context, delegate)
            }

            return cameraRecorder
        }
    }

    /**
     * These are the subclass hooks; the base class calls them from the texture listener,
     * flipCamera, pause, reopenCamera and resume.
     */
    abstract fun openCamera(width: Int, height: Int, facing: Int)
    abstract fun closeCamera(restartPreview: Boolean)
    abstract fun startRecording(filePath: String, notifyStarting: Boolean)
    abstract fun stopRecording(restartPreview: Boolean)
    abstract fun configureTransform(viewWidth: Int, viewHeight: Int)

    val DEFAULT_CAMERA_FACING_CHARACTERISTIC = CameraCharacteristics.LENS_FACING_FRONT
    val SENSOR_ORIENTATION_DEFAULT_DEGREES = 90
    val SENSOR_ORIENTATION_INVERSE_DEGREES = 270

    /**
     * Maps Surface rotation constants to degrees; for example ROTATION_90 gives 0 and ROTATION_180
     * gives 270.
     */
    val DEFAULT_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 90)
        append(Surface.ROTATION_90, 0)
        append(Surface.ROTATION_180, 270)
        append(Surface.ROTATION_270, 180)
    }
    /**
     * Each entry is the DEFAULT_ORIENTATIONS value plus 180, modulo 360; for example ROTATION_0
     * gives 90 + 180 = 270, and ROTATION_180 gives (270 + 180) mod 360 = 90.
     */
    val INVERSE_ORIENTATIONS = SparseIntArray().apply {
        append(Surface.ROTATION_0, 270)
        append(Surface.ROTATION_90, 180)
        append(Surface.ROTATION_180, 90)
        append(Surface.ROTATION_270, 0)
    }

    /**
     * It has a single permit, so at most one caller can hold it at a time.
     */
    val _cameraOpenCloseLock = Semaphore(1)
    /**
     * It is installed only when the texture view is not yet available. Once the surface appears,
     * the camera opens with the default front facing, whatever facing reopenCamera was asked for.
     */
    private val _surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            Log.info("CameraRecorder", "onSurfaceTextureAvailable $width x $height")

            openCamera(width, height, DEFAULT_CAMERA_FACING_CHARACTERISTIC)
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            Log.info("CameraRecorder", "onSurfaceTextureDestroyed")
            closeCamera(false)
            // Returning true tells TextureView that it may release the SurfaceTexture.
            return true
        }

        override fun onSurfaceTextureSizeChanged(
            texture: SurfaceTexture,
            width: Int,
            height: Int
        ) {
            Log.info("CameraRecorder", "onSurfaceTextureSizeChanged $width x $height")
            configureTransform(width, height)
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
    }

    var _mediaRecorder: MediaRecorder? = null
    /**
     * This is set by getSensorOrientation; isFrontCamera throws if it is read before then, while
     * flipCamera and resume check isInitialized first.
     */
    lateinit var _cameraCharacteristics: CameraCharacteristics
    lateinit var _previewSize: Size
    lateinit var _videoSize: Size
    var _sensorOrientation: Int = 0
    var _filePath: String? = null
    var isCameraOpen = false

    /**
     * Flips the camera from front to back and back to front
     *
     * @param recording Whether a recording is in progress
     */
    fun flipCamera(recording: Boolean) {
        Log.info(
            "CameraRecorder", "Flip camera", mapOf(
                ChannelsKey.IS_RECORDING to recording
            )
        )

        // If no characteristics are stored yet, or the facing is neither front nor back, the call
        // does nothing.
        if (::_cameraCharacteristics.isInitialized) {
            when (_cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)) {
                CameraCharacteristics.LENS_FACING_FRONT -> {
                    Log.info("CameraRecorder", "Flip to back camera")
                    // The preview restarts only when no recording is in progress.
                    closeCamera(!recording)
                    reopenCamera(CameraCharacteristics.LENS_FACING_BACK)
                }
                CameraCharacteristics.LENS_FACING_BACK -> {
                    Log.info("CameraRecorder", "Flip to front camera")
                    closeCamera(!recording)
                    reopenCamera(CameraCharacteristics.LENS_FACING_FRONT)
                }
            }
        }
    }

    fun getCameraId(direction: Int): String {
        val cameraManager = _context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Returns the first id whose LENS_FACING equals direction, or an empty string when no
        // camera matches.
        return cameraManager.cameraIdList.find {
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(it)
            cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == direction
        } ?: ""
    }

    fun getSensorOrientation(cameraId: String): Int {
        val cameraManager = _context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        // Side effect: caches the characteristics that flipCamera, isFrontCamera and resume read
        // later.
        _cameraCharacteristics = cameraCharacteristics

        // If the camera reports no orientation, 90 degrees is used.
        return cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)
            ?: SENSOR_ORIENTATION_DEFAULT_DEGREES
    }

    fun isFrontCamera(): Boolean {
        return _cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) ==
                CameraCharacteristics.LENS_FACING_FRONT
    }

    fun pause(restartPreview: Boolean) {
        Log.info("CameraRecorder", "Pause")

        closeCamera(restartPreview)
    }

    fun reopenCamera(cameraFacingCharacteristic: Int) {
        // If the surface is ready, the camera opens at the view's current size; otherwise it waits
        // for the listener's callback.
        if (_textureView.isAvailable) {
            openCamera(
                _textureView.width, _textureView.height,
                cameraFacingCharacteristic
            )
        } else {
            _textureView.surfaceTextureListener = _surfaceTextureListener
        }
    }

    fun resume() {
        Log.info("CameraRecorder", "Resume")

        if (_textureView.isAvailable) {
            // Reopens with the last stored lens facing, so after a flip to the back camera, resume
            // reopens the back camera. Falls back to front when nothing is stored or the value is
            // null.
            val lensFacing =
                if (::_cameraCharacteristics.isInitialized) _cameraCharacteristics.get(
                    CameraCharacteristics.LENS_FACING
                ) ?: DEFAULT_CAMERA_FACING_CHARACTERISTIC else DEFAULT_CAMERA_FACING_CHARACTERISTIC
            openCamera(_textureView.width, _textureView.height, lensFacing)
        } else {
            _textureView.surfaceTextureListener = _surfaceTextureListener
        }
    }
}
