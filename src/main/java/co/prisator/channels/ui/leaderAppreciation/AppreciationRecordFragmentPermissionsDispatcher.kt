/*
 * Permission helpers for AppreciationRecordFragment. configureRecorder runs only once both
 * microphone and camera access are held. Otherwise access is requested, and the result is routed
 * back here.
 */
package co.prisator.channels.ui.leaderAppreciation

import permissions.dispatcher.PermissionUtils

private val PERMISSION_CONFIGURERECORDER = arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")

fun AppreciationRecordFragment.configureRecorderWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CONFIGURERECORDER)) {
        this.configureRecorder()
    } else {
        this.requestPermissions(PERMISSION_CONFIGURERECORDER, 0)
    }
}

/**
 * Request code 0 matches the request above. Unless every result is granted, onCameraDenied runs.
 * Other request codes are ignored.
 */
fun AppreciationRecordFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            this.configureRecorder()
        } else {
            this.onCameraDenied()
        }
    }
}
