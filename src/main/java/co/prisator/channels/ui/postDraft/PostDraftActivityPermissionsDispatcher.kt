/*
 * Gates the media picker behind both storage permissions. The picker opens at once when they are
 * held; otherwise a request is made, and the picker opens only when the matching result grants all
 * of them.
 */
package co.prisator.channels.ui.postDraft

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// Top Level Declarations

private val PERMISSION_GETMEDIAPICKER = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
private val REQUEST_GETMEDIAPICKER = 8


// Functions

fun  PostDraftActivity.getMediaPickerWithPermissionCheck  () {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETMEDIAPICKER)) {
        getMediaPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETMEDIAPICKER, REQUEST_GETMEDIAPICKER)
    }
}


fun  PostDraftActivity.onRequestPermissionsResult  (requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_GETMEDIAPICKER) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            getMediaPicker()
        } else {
            // Reached when any requested permission was refused.
            onStorageDenied()
        }
    }
}
