/*
 * Gates saving the appreciation as a video on storage read and write permissions. When both are
 * already held it saves at once; otherwise it requests them and the result handler finishes the
 * job.
 */
package co.prisator.channels.ui.leaderAppreciation

import permissions.dispatcher.PermissionUtils

val PERMISSION_SAVEAPPRECIATIONASVIDEO = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_SAVEAPPRECIATIONASVIDEO = 2

fun LeaderAppreciationPlaybackFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Other request codes are ignored. For this code, saving needs verifyPermissions to accept
    // every grant result; otherwise onStorageDenied runs.
    when (requestCode) {
        REQUEST_SAVEAPPRECIATIONASVIDEO -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveAppreciationAsVideo()
            } else {
                onStorageDenied()
            }
        }
    }
}

fun LeaderAppreciationPlaybackFragment.saveAppreciationAsVideoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_SAVEAPPRECIATIONASVIDEO)) {
        saveAppreciationAsVideo()
    } else {
        requestPermissions(PERMISSION_SAVEAPPRECIATIONASVIDEO, REQUEST_SAVEAPPRECIATIONASVIDEO)
    }
}
