/*
 * Gates the NewExtraActivity media picker behind both storage permissions. It opens the picker at
 * once when they are held, and otherwise asks with code 6. The activity must forward its result to
 * onRequestPermissionsResult here, which opens the picker on a full grant or calls
 * onStorageDenied.
 */
@file:JvmName("NewExtraActivityPermissionsDispatcher")

package co.prisator.channels.ui.newExtra

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val PERMISSION_GETMEDIAPICKER = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal fun NewExtraActivity.getMediaPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETMEDIAPICKER)) {
        getMediaPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETMEDIAPICKER, REQUEST_GETMEDIAPICKER)
    }
}

internal fun NewExtraActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GETMEDIAPICKER -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            getMediaPicker()
        } else {
            // Unlike the messages list, a storage denial here is reported to the activity.
            onStorageDenied()
        }
    }
}

/**
 * Kept distinct from codes 3 to 5 used by the messages list dispatcher.
 */
private const val REQUEST_GETMEDIAPICKER = 6
