/*
 * Checks storage permissions before FullScreenPreviewActivity saves media, or requests them with
 * code 1. The activity's permission-result callback routes code 1 here.
 */
package co.prisator.channels.ui.customViews

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val PERMISSION_SAVEMEDIA:kotlin.Array<out String> = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal fun FullScreenPreviewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Matches the request code used in saveMediaWithPermissionCheck.
        1 -> {
            // saveMedia runs only if verifyPermissions accepts the results; otherwise
            // onStorageDenied runs.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                saveMedia()
            } else {
                onStorageDenied()
            }
        }
    }
}

internal fun FullScreenPreviewActivity.saveMediaWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVEMEDIA)) {
        saveMedia()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SAVEMEDIA, 1)
    }
}
