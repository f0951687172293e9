/*
 * Runs savePostAsVideo only while both storage permissions are held, requesting them first when
 * they are missing and resuming from the result callback.
 */
@file:JvmName("PostActivityPermissionsDispatcher")

package co.prisator.channels.ui.post

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal fun PostActivity.savePostAsVideoWithPermissionCheck() {
    // The array is spread because hasSelfPermissions takes varargs; every listed permission must
    // be held.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVEPOSTASVIDEO))
        savePostAsVideo()
    else
        ActivityCompat.requestPermissions(this, PERMISSION_SAVEPOSTASVIDEO, REQUEST_SAVEPOSTASVIDEO)

}

internal fun PostActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any other request code are ignored.
    when (requestCode) {
        REQUEST_SAVEPOSTASVIDEO -> when {
            // Every result must be granted; otherwise onStorageDenied runs instead of the save.
            PermissionUtils.verifyPermissions(*grantResults) -> savePostAsVideo()

            else -> onStorageDenied()
        }
    }
}

private val PERMISSION_SAVEPOSTASVIDEO = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
private const val REQUEST_SAVEPOSTASVIDEO = 7
