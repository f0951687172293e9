/*
 * Gates two PostRecorderActivity actions behind runtime permissions. The recorder needs audio and
 * camera, and the media picker needs read and write storage. Each entry point runs the action at
 * once if every permission in its group is held, and otherwise asks for them with its own request
 * code. The result handler maps that code back to the action, runs it if all were granted, and
 * otherwise calls the matching denied handler. The activity has to pass its permission results to
 * this handler for the flow to finish.
 */
@file:JvmName("PostRecorderActivityPermissionsDispatcher")

package co.prisator.channels.ui.postDraft

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private val PERMISSION_CONFIGUREAUDIOVIDEORECORDER: Array<String> = arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")
private val PERMISSION_GETMEDIAPICKER: Array<String> = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
private const val REQUEST_CONFIGUREAUDIOVIDEORECORDER: Int = 9
private const val REQUEST_GETMEDIAPICKER: Int = 10

fun PostRecorderActivity.configureAudioVideoRecorderWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CONFIGUREAUDIOVIDEORECORDER)) {
      configureAudioVideoRecorder()
  } else {
      ActivityCompat.requestPermissions(this, PERMISSION_CONFIGUREAUDIOVIDEORECORDER, REQUEST_CONFIGUREAUDIOVIDEORECORDER)
  }
}

fun PostRecorderActivity.getMediaPickerWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETMEDIAPICKER)) {
      getMediaPicker()
  } else {
      ActivityCompat.requestPermissions(this, PERMISSION_GETMEDIAPICKER, REQUEST_GETMEDIAPICKER)
  }
}

/**
 * Request codes other than 9 and 10 fall through the when and are ignored.
 */
fun PostRecorderActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
      REQUEST_CONFIGUREAUDIOVIDEORECORDER -> if (PermissionUtils.verifyPermissions(*grantResults)) {
          configureAudioVideoRecorder()
      } else {
          onCameraDenied()
      }
      REQUEST_GETMEDIAPICKER -> if (PermissionUtils.verifyPermissions(*grantResults)) {
          getMediaPicker()
      } else {
          onStorageDenied()
      }
  }
}
