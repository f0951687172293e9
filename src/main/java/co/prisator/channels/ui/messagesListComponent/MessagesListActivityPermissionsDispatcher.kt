/*
 * Gates three MessagesListActivity actions behind runtime permissions: the media picker and
 * save-to-device need both storage permissions, and recorder setup needs audio and camera. Each
 * WithPermissionCheck extension runs its action at once when the permissions are already held.
 * Otherwise it asks the system with that action's request code. The activity must forward its
 * permission result to onRequestPermissionsResult here, which maps the code back to the action.
 * Save-to-device also parks a pending request in a file-level variable between the ask and the
 * result.
 */
@file:JvmName("MessagesListActivityPermissionsDispatcher")

package co.prisator.channels.ui.messagesListComponent

import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import co.prisator.channels.models.Message
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.diffable.DiffableSections
import co.prisator.channels.ui.diffable.PaginatedSections
import co.prisator.channels.ui.paginated.PaginatedCellFactory
import co.prisator.channels.util.uploads.message.MessageUploadMetadata
import co.prisator.channels.util.uploads.message.PendingUploadsReport
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.GrantableRequest

/**
 * Holds the message to save while the system dialog is open. It is set only when a request is
 * issued and cleared on the REQUEST_SAVETODEVICE result whatever the outcome. A second call before
 * the result replaces the first, so at most one save is ever pending.
 */
private var PENDING_SAVETODEVICE: GrantableRequest? = null

private val PERMISSION_GETMEDIAPICKER = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")


private val PERMISSION_SAVETODEVICE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Both entries must be granted, so a user who allows the microphone but not the camera still gets
 * the denial path.
 */
private val PERMISSION_SETUPRECORDER = arrayOf("android.permission.RECORD_AUDIO", "android.permission.CAMERA")

internal fun <ViewBindingType : ViewBinding, SectionsType : PaginatedSections<Type>, Type : DiffableSections.Type, CellFactory : PaginatedCellFactory<SectionsType, Type>,
        MessageType : MessageUploadMetadata, UploadsReport : PendingUploadsReport<MessageType>, ViewModel : MessagesListViewModel<SectionsType, Type, Message, MessageType, UploadsReport>>
        MessagesListActivity<ViewBindingType, SectionsType, Type, CellFactory, MessageType, UploadsReport, ViewModel>.getMediaPickerWithPermissionCheck() {
    // True only when every listed permission is already granted, so a partial grant still triggers
    // the request.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETMEDIAPICKER)) {
        getMediaPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_GETMEDIAPICKER, REQUEST_GETMEDIAPICKER)
    }
}

internal fun <ViewBindingType : ViewBinding, SectionsType : PaginatedSections<Type>, Type : DiffableSections.Type, CellFactory : PaginatedCellFactory<SectionsType, Type>,
        MessageType : MessageUploadMetadata, UploadsReport : PendingUploadsReport<MessageType>, ViewModel : MessagesListViewModel<SectionsType, Type, Message, MessageType, UploadsReport>>
        /**
         * Codes other than the three below fall through with no effect, so a result for another
         * feature is ignored here.
         */
        MessagesListActivity<ViewBindingType, SectionsType, Type, CellFactory, MessageType, UploadsReport, ViewModel>.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Any denied entry makes the check false; a denial here is silently dropped, with no
        // callback.
        REQUEST_GETMEDIAPICKER -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            getMediaPicker()
        }
        REQUEST_SAVETODEVICE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SAVETODEVICE?.grant()
            }
            // Cleared after both grant and denial, so a stale request cannot fire on a later
            // result or keep the message alive.
            PENDING_SAVETODEVICE = null
        }
        REQUEST_SETUPRECORDER -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            setupRecorder()
        } else {
            // Runs when either permission is denied, even if only audio was refused.
            onCameraDenied()
        }
    }
}

internal fun <ViewBindingType : ViewBinding, SectionsType : PaginatedSections<Type>, Type : DiffableSections.Type, CellFactory : PaginatedCellFactory<SectionsType, Type>,
        MessageType : MessageUploadMetadata, UploadsReport : PendingUploadsReport<MessageType>, ViewModel : MessagesListViewModel<SectionsType, Type, Message, MessageType, UploadsReport>>
        MessagesListActivity<ViewBindingType, SectionsType, Type, CellFactory, MessageType, UploadsReport, ViewModel>.saveToDeviceWithPermissionCheck(messageCellViewModel: MessageCellViewModel) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SAVETODEVICE)) {
        saveToDevice(messageCellViewModel)
    } else {
        // Stored before the request so the result handler can find it when REQUEST_SAVETODEVICE
        // comes back.
        PENDING_SAVETODEVICE = MessagesListActivitySaveToDevicePermissionRequest(this, messageCellViewModel)
        ActivityCompat.requestPermissions(this, PERMISSION_SAVETODEVICE, REQUEST_SAVETODEVICE)
    }
}

/**
 * Codes 3 to 5 must stay distinct from each other and from any other code this activity receives,
 * since the result is routed by code alone.
 */
private const val REQUEST_GETMEDIAPICKER = 3

private const val REQUEST_SAVETODEVICE = 4

private const val REQUEST_SETUPRECORDER = 5

internal fun <ViewBindingType : ViewBinding, SectionsType : PaginatedSections<Type>, Type : DiffableSections.Type, CellFactory : PaginatedCellFactory<SectionsType, Type>,
        MessageType : MessageUploadMetadata, UploadsReport : PendingUploadsReport<MessageType>, ViewModel : MessagesListViewModel<SectionsType, Type, Message, MessageType, UploadsReport>>
        MessagesListActivity<ViewBindingType, SectionsType, Type, CellFactory, MessageType, UploadsReport, ViewModel>.setupRecorderWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SETUPRECORDER)) {
        setupRecorder()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SETUPRECORDER, REQUEST_SETUPRECORDER)
    }
}
