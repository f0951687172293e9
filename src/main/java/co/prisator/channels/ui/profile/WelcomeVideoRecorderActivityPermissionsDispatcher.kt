/*
 * Runs recorder setup only once both RECORD_AUDIO and CAMERA are granted. The check call runs
 * configureAudioVideoRecorder at once when both are held, and otherwise asks for them under
 * request code 11. The activity must pass its permission result to onRequestPermissionsResult,
 * which runs setup only when every grant succeeds and otherwise calls onCameraDenied.
 */
@file:JvmName("WelcomeVideoRecorderActivityPermissionsDispatcher")

package co.prisator.channels.ui.profile

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CONFIGUREAUDIOVIDEORECORDER = 11

private val PERMISSION_CONFIGUREAUDIOVIDEORECORDER =
        arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")

fun WelcomeVideoRecorderActivity.configureAudioVideoRecorderWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *PERMISSION_CONFIGUREAUDIOVIDEORECORDER) -> configureAudioVideoRecorder()
        else -> ActivityCompat.requestPermissions(
                this, PERMISSION_CONFIGUREAUDIOVIDEORECORDER, REQUEST_CONFIGUREAUDIOVIDEORECORDER)
    }
}

fun WelcomeVideoRecorderActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_CONFIGUREAUDIOVIDEORECORDER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                configureAudioVideoRecorder()
            } else {
                onCameraDenied()
            }
        }
    }
}
