/*
 * Extension functions give activities shared UI helpers: permission arrays, picker intents,
 * keyboard control, toasts, alert dialogs and a progress dialog keyed by a caller-chosen tag. The
 * progress dialog is shown as a fragment under that tag and removed later by looking up the same
 * tag, so show and hide must use an identical string. The clear-unwatched helpers and the delete
 * menu follow one path: show the progress dialog, call a repository or view model with a callback,
 * then hide the dialog and report the outcome from inside that callback.
 */
package co.prisator.channels.util

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import co.prisator.channels.R
import co.prisator.channels.datalayer.RepositoryBundleIntf
import co.prisator.channels.models.Channel
import co.prisator.channels.models.Message
import co.prisator.channels.ui.commentReplies.MessageCellViewModel
import co.prisator.channels.ui.customViews.ProgressDialog

/**
 * Microphone and camera permissions grouped in one array so they can be requested or checked in a
 * single call.
 */
val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

/**
 * Read and write external storage permissions, grouped the same way.
 */
val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Asks the unviewed repository to mark everything of the given parent type in the channel as
 * removed for the current user, with a progress dialog under tag while the request runs.
 */
fun Activity.clearUnwatchedByParentType(
    channel: Channel,
    parentType: String,
    repositoryBundle: RepositoryBundleIntf,
    tag: String
) {
    // Only an AppCompatActivity can host the progress dialog fragment; any other Activity returns
    // silently, and past this check the smart cast makes the AppCompatActivity helpers callable.
    if (this !is AppCompatActivity) {
        return
    }
    // An empty title is passed; the tag is what hideProgressDialog later uses to find and remove
    // this dialog.
    showProgressDialogWithTitle("", tag)

    repositoryBundle.unviewedRepository.markAllAsRemovedForCurrentUserByParentType(
        channel,
        parentType,
        { error ->
            hideProgressDialog(tag)
            // A null error counts as success; any non-null error shows the failure toast.
            if (error == null) {
                Toast.makeText(this, R.string.clear_unwatched_success, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, R.string.clear_unwatched_failed, Toast.LENGTH_SHORT).show()
            }
        }
    )
}


/**
 * Same flow as clearUnwatchedByParentType, scoped by a path segment id instead of a parent type.
 */
fun Activity.clearUnwatchedByPathSegmentId(
    channel: Channel,
    pathSegmentId: String,
    repositoryBundle: RepositoryBundleIntf,
    tag: String
) {
    if (this !is AppCompatActivity) {
        return
    }
    showProgressDialogWithTitle("", tag)
    repositoryBundle.unviewedRepository.markAllAsRemovedForCurrentUserByPathSegment(
        channel,
        pathSegmentId,
        { error ->
            hideProgressDialog(tag)
            if (error == null) {
                Toast.makeText(this, R.string.clear_unwatched_success, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, R.string.clear_unwatched_failed, Toast.LENGTH_SHORT).show()
            }
        }
    )
}

/**
 * Replaces the clipboard's primary clip with the URL as plain text labelled Link.
 */
fun Context.copyUrlToClipboard(url: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Link", url)
    clipboard.setPrimaryClip(clip)
}

fun AppCompatActivity.getImagePickerIntent(): Intent {
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "image/*"
    intent.action = Intent.ACTION_GET_CONTENT

    return intent
}

/**
 * Same construction as getImagePickerIntent, limited to the application/pdf MIME type.
 */
fun AppCompatActivity.getPdfPickerIntent(): Intent {
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "application/pdf"
    intent.action = Intent.ACTION_GET_CONTENT

    return intent
}

/**
 * Same construction as getImagePickerIntent, accepting any video MIME type.
 */
fun AppCompatActivity.getVideoPickerIntent(): Intent {
    val intent = Intent(Intent.ACTION_PICK)
    intent.type = "video/*"
    intent.action = Intent.ACTION_GET_CONTENT

    return intent
}

/**
 * Does nothing when no view currently has focus.
 */
fun AppCompatActivity.hideKeyboard() {
    currentFocus?.run {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Inside run the receiver is the focused View, so its window token is used; flag 0
        // requests no extra hide options.
        inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
    }
}

/**
 * Removes the fragment registered under fragmentTag if one exists; an unknown tag is a no-op, so a
 * repeated call does nothing.
 */
fun AppCompatActivity.hideProgressDialog(fragmentTag: String) {
    supportFragmentManager.findFragmentByTag(fragmentTag)?.run {
        supportFragmentManager.beginTransaction().remove(this).commit()
    }
}

/**
 * Confirms deletion with an alert; on OK, shows a progress dialog tagged with the message id,
 * deletes through the view model, then hides the dialog by that same id.
 */
fun AppCompatActivity.presentDeleteMenu(messageCellViewModel: MessageCellViewModel, onMessageDeleted: ((message: Message) -> Unit)?) {
    showAlertDialogWithTitle(
        titleRes = R.string.post_actions_delete_title,
        messageRes = R.string.post_actions_delete_message,
        positiveButtonTitleRes = R.string.post_actions_delete_ok,
        negativeButtonTitleRes = R.string.post_actions_delete_cancel,
        positiveButtonListener = {
            showProgressDialogWithTitle(
                getString(R.string.deleting),
                messageCellViewModel.message.id
            )

            messageCellViewModel.delete { _ ->
                hideProgressDialog(messageCellViewModel.message.id)
                // The callback argument is not inspected; onMessageDeleted, when given, receives
                // the message after the dialog is hidden.
                onMessageDeleted?.invoke(messageCellViewModel.message)
            }
        }
    )
}

/**
 * Adds the dialog to the support fragment manager under fragmentTag, the key hideProgressDialog
 * looks up.
 */
fun AppCompatActivity.showProgressDialogWithTitle(title: String, fragmentTag: String) {
    ProgressDialog.newInstance(title).show(supportFragmentManager, fragmentTag)
}

/**
 * Builds an alert from string resources; the message and negative button are optional, and each
 * listener runs after its button is tapped.
 */
fun Activity.showAlertDialogWithTitle(
    titleRes: Int,
    messageRes: Int? = null,
    positiveButtonTitleRes: Int,
    negativeButtonTitleRes: Int? = null,
    positiveButtonListener: (() -> Unit)? = null,
    negativeButtonListener: (() -> Unit)? = null
) {

    // Showing is skipped once the activity is destroyed and goes through runOnUiThread, which lets
    // callers on background threads use this helper.
    AlertDialog.Builder(this)
        .setTitle(titleRes)
        .apply {
            if (messageRes != null) {
                setMessage(messageRes)
            }
        }
        .setPositiveButton(positiveButtonTitleRes) { _, _ ->
            positiveButtonListener?.invoke()
        }
        .apply {
            // Without a negative title no negative button exists, so negativeButtonListener can
            // never run.
            if (negativeButtonTitleRes != null) {
                setNegativeButton(negativeButtonTitleRes) { dialog, _ ->
                    dialog.dismiss()
                    negativeButtonListener?.invoke()
                }
            }
        }
        .apply { if (!this@showAlertDialogWithTitle.isDestroyed) runOnUiThread { this.show() } }
}

/**
 * Confirming discard hides the keyboard before finishing the activity; cancel only dismisses.
 */
fun AppCompatActivity.showDiscardDialog() {
    AlertDialog
        .Builder(this, R.style.AlertDialog)
        .setTitle(R.string.discard_message_title)
        .setMessage(R.string.effects_lost_alert_description)
        .setPositiveButton(R.string.discard_dialog_discard_button) { _, _ ->
            hideKeyboard()
            finish()
        }
        .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        .show()
}

/**
 * On OK the view model flags the message as inappropriate; cancel only dismisses.
 */
fun AppCompatActivity.showFlagMessageDialog(messageCellViewModel: MessageCellViewModel) {
    AlertDialog.Builder(this)
        .setTitle(R.string.flag_alert_title)
        .setMessage(R.string.flag_alert_message)
        .setPositiveButton(R.string.flag_alert_ok) { _, _ ->
            messageCellViewModel.flagAsInappropriate()
        }
        .setNegativeButton(R.string.dialog_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        .show()
}

/**
 * true shows the new-picture text, false the existing-picture text.
 */
fun Activity.showImageDownloadCompleteToast(videoSaved: Boolean) {
    if (videoSaved) {
        Toast.makeText(this, R.string.downloadingNewPicture, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, R.string.downloadingExistingPicture, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Waits 100 ms on the view's message queue, then requests focus and asks for the soft keyboard
 * with SHOW_IMPLICIT.
 */
fun AppCompatActivity.showKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    view.postDelayed({
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }, 100)
}

/**
 * Offers this app's system settings page; completionHandler gets true after the settings activity
 * is started and false when the user declines.
 */
fun AppCompatActivity.showPermissionDeniedDialog(
    titleRes: Int,
    messageRes: Int,
    completionHandler: (didClickOpenSettings: Boolean) -> Unit
) {
    AlertDialog.Builder(this)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(R.string.permission_denied_system_settings_button) { _, _ ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A package URI naming this app makes the settings screen open on its own details.
                data = Uri.fromParts("package", packageName, null)
            }

            startActivity(intent)
            completionHandler(true)
        }
        .setNegativeButton(R.string.permission_denied_system_settings_no_thanks_button) { dialog, _ ->
            dialog.dismiss()
            completionHandler(false)
        }
        .show()
}

/**
 * Long toast centred on screen with zero offset.
 */
fun AppCompatActivity.showSlowConnectionToast() {
    Toast.makeText(this, R.string.video_slow_connection_toast, Toast.LENGTH_LONG).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }
        .show()
}

/**
 * true shows the success text, false the already-exists text.
 */
fun Activity.showVideoDownloadCompleteToast(videoSaved: Boolean) {
    if (videoSaved) {
        Toast.makeText(this, R.string.videoDownloadSuccess, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(this, R.string.videoDownloadExists, Toast.LENGTH_SHORT).show()
    }
}

/**
 * FragmentActivity counterpart; for an AppCompatActivity receiver Kotlin picks the more specific
 * overload, which behaves identically.
 */
fun FragmentActivity.showProgressDialogWithTitle(title: String, fragmentTag: String) {
    ProgressDialog.newInstance(title).show(supportFragmentManager, fragmentTag)
}

/**
 * FragmentActivity counterpart of the AppCompatActivity hideProgressDialog, with the same tag
 * lookup.
 */
fun FragmentActivity.hideProgressDialog(fragmentTag: String) {
    supportFragmentManager.findFragmentByTag(fragmentTag)?.run {
        supportFragmentManager.beginTransaction().remove(this).commit()
    }
}
